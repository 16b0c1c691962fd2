/*
 * Delegates to the view model's repository, passing source, target and context to copyToCache.
 */
package app.pdfviewer

import android.content.Context
import java.io.File

object CacheRepository {
    suspend fun cacheFile(viewModel: CacheViewModel, sourceFile: File, targetFile: File, appContext: Context) {
        viewModel.repository.copyToCache(sourceFile, targetFile, appContext)
    }
}
