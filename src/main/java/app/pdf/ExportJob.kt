/*
 * Runs one export on the IO dispatcher by passing the context, uri, stream, ExportParameters and
 * ProgressReporter to runExportBody and returning its Result, with the reporter passed first.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import progress.ProgressReporter
import java.io.OutputStream

class ExportJob {

    suspend fun runExport(
        context: Context,
        uri: Uri,
        outputStream: OutputStream,
        parameters: ExportParameters,
        onProgress: ProgressReporter,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runExportBody(onProgress, context, uri, outputStream, parameters)
    }
}
