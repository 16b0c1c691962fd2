package storage

import android.content.Context
import android.graphics.Bitmap
import app.pdf.FileCopier
import app.pdf.copyFileCoroutine
import java.io.File

/** The app's own storage: page bitmaps and cached copies of files. */
class DocumentRepository(val context: Context) {

    fun prepareStorage(): File = TODO("issue 4")

    fun writeBitmap(bitmap: Bitmap): File = TODO("issue 4")

    suspend fun copyToCache(sourceFile: File, targetFile: File, context: Context) {
        copyFileCoroutine(FileCopier(), sourceFile, targetFile, context).getOrThrow()
    }
}
