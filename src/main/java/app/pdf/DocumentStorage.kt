/*
 * Top-level wrappers that hand storage preparation and bitmap writing straight to the given
 * DocumentRepository, returning its File.
 */
package app.pdf

import android.graphics.Bitmap
import storage.DocumentRepository
import java.io.File

fun prepareStorage(repository: DocumentRepository): File = repository.prepareStorage()

fun writeBitmap(repository: DocumentRepository, bitmap: Bitmap): File = repository.writeBitmap(bitmap)
