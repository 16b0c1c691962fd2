/*
 * Owns one DocumentRepository, built from the given Context when the model is created.
 */
package app.pdfviewer

import android.content.Context
import storage.DocumentRepository

class CacheViewModel(context: Context) {
    val repository = DocumentRepository(context)
}
