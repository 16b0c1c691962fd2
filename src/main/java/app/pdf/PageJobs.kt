package app.pdf

import android.content.Context
import android.net.Uri
import java.io.OutputStream

/** The one password and the three permissions EncryptPdfJob applies. */
class PdfEncryptionOptions(
    @JvmField val password: String,
    @JvmField val canPrint: Boolean,
    @JvmField val canModify: Boolean,
    @JvmField val canExtractContent: Boolean,
)

suspend fun rotatePages(
    context: Context,
    uri: Uri,
    rotations: Map<Int, Int>,
    outputStream: OutputStream,
    onProgress: (Int) -> Unit,
): Unit = TODO("issue 3")

suspend fun encryptPdf(
    onProgress: (Int) -> Unit,
    context: Context,
    uri: Uri,
    options: PdfEncryptionOptions,
    outputStream: OutputStream,
): Unit = TODO("issue 3")
