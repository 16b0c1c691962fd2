package storage

import android.content.Context
import android.graphics.Bitmap
import app.pdf.FileCopier
import app.pdf.copyFileCoroutine
import java.io.File
import java.io.IOException

/** The app's own storage: page bitmaps and cached copies of files. */
class DocumentRepository(val context: Context) {

    private val storageDir: File get() = File(context.filesDir, "documents")

    /** Makes the storage folder if it is missing and returns it. */
    fun prepareStorage(): File = storageDir.apply { mkdirs() }

    /** Writes the bitmap as a PNG file of its own in the storage folder and returns that file. */
    fun writeBitmap(bitmap: Bitmap): File {
        val file = File.createTempFile("page_", ".png", storageDir)
        val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        if (!written) throw IOException("Could not write the bitmap to $file")
        return file
    }

    suspend fun copyToCache(sourceFile: File, targetFile: File, context: Context) {
        copyFileCoroutine(FileCopier(), sourceFile, targetFile, context).getOrThrow()
    }
}
