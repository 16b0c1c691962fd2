package app.pdf

import android.content.Context
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import progress.ProgressReporter
import java.io.OutputStream

/** The pages an export writes, 1-based, in the order they are written. */
data class ExportParameters(val pages: List<Int>)

suspend fun runSelectedExport(
    onProgress: (Int, Int) -> Unit,
    context: Context,
    sourceUri: Uri,
    selectedPages: Set<Int>,
    outputStream: OutputStream,
): Result<Unit> = exportPages(context, sourceUri, selectedPages.sorted(), outputStream, onProgress)

suspend fun runAllExport(
    context: Context,
    sourceUri: Uri,
    outputStream: OutputStream,
    pageRange: List<Int>,
    onProgress: (Int, Int) -> Unit,
): Result<Unit> = exportPages(context, sourceUri, pageRange, outputStream, onProgress)

suspend fun runExportBody(
    onProgress: ProgressReporter,
    context: Context,
    uri: Uri,
    outputStream: OutputStream,
    parameters: ExportParameters,
): Result<Unit> = exportPages(context, uri, parameters.pages, outputStream, onProgress::onProgress)

/**
 * Copies the 1-based pages, in the given order, from the PDF at uri into a new document saved to
 * outputStream.
 */
private suspend fun exportPages(
    context: Context,
    uri: Uri,
    pages: List<Int>,
    outputStream: OutputStream,
    onProgress: (Int, Int) -> Unit,
): Result<Unit> = runPdfJob {
    loadPdf(context, uri).use { source ->
        PDDocument().use { target ->
            pages.forEachIndexed { index, pageNumber ->
                currentCoroutineContext().ensureActive()
                // importPage copies the page's inherited box, rotation and resources as well.
                target.importPage(source.getPage(pageNumber - 1))
                onProgress(index + 1, pages.size)
            }
            target.save(outputStream)
            outputStream.flush()
        }
    }
}
