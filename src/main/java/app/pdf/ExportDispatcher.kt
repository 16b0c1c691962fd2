/*
 * Runs two export entry points on the IO dispatcher so blocking stream work stays off the caller's
 * thread; each passes its arguments to runSelectedExport or runAllExport and returns that call's
 * Result unchanged.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

class ExportDispatcher {

    suspend fun exportSelectedPages(
        context: Context,
        sourceUri: Uri,
        outputStream: OutputStream,
        selectedPages: Set<Int>,
        onProgress: (Int, Int) -> Unit,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // The argument order here differs from this method's signature, with onProgress passed
        // first.
        runSelectedExport(onProgress, context, sourceUri, selectedPages, outputStream)
    }

    suspend fun exportAllPages(
        context: Context,
        sourceUri: Uri,
        outputStream: OutputStream,
        pageRange: List<Int>,
        onProgress: (Int, Int) -> Unit,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runAllExport(context, sourceUri, outputStream, pageRange, onProgress)
    }
}
