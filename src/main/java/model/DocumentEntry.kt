package model

import android.net.Uri
import java.io.File

/** The open document: where it was picked and the local file that is read and printed. */
data class DocumentEntry(val uri: Uri, val file: File)
