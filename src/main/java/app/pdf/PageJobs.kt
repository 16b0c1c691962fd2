package app.pdf

import android.content.Context
import android.net.Uri
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Outcome
import java.io.OutputStream
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/** The one password and the three permissions EncryptPdfJob applies. */
class PdfEncryptionOptions(
    @JvmField val password: String,
    @JvmField val canPrint: Boolean,
    @JvmField val canModify: Boolean,
    @JvmField val canExtractContent: Boolean,
)

/** PDFBox reads its fonts and glyph lists from the app assets, so it is initialised first. */
internal fun initPdfBox(context: Context) {
    if (!PDFBoxResourceLoader.isReady()) {
        PDFBoxResourceLoader.init(context.applicationContext)
    }
}

/** Loads the PDF at uri; a Uri that gives no stream fails. */
internal fun loadPdf(context: Context, uri: Uri): PDDocument {
    initPdfBox(context)
    val input = context.contentResolver.openInputStream(uri)
        ?: throw IllegalStateException("Cannot open input file")
    return input.use { PDDocument.load(it) }
}

/** Runs a job's body: its failure comes back as a failed Result, while cancellation goes on. */
internal inline fun runPdfJob(body: () -> Unit): Result<Unit> = try {
    body()
    Result.success(Unit)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

/** Throws the failure the Java suspend body returned, or gives its value. */
private fun Outcome.valueOrThrow(): Any? = Result.success(value).getOrThrow()

/**
 * Runs the Java suspend body that job makes on the IO dispatcher, telling its progress (0 to 1) to
 * onProgress as a percent, and throws its failure.
 */
private suspend fun runOutcomeJob(context: Context, onProgress: (Int) -> Unit, job: ((Float) -> Unit) -> Any) {
    initPdfBox(context)
    val percent = { p: Float -> onProgress((p * 100).roundToInt()) }
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, job(percent) as suspend CoroutineScope.() -> Outcome).valueOrThrow()
}

suspend fun rotatePages(
    context: Context,
    uri: Uri,
    rotations: Map<Int, Int>,
    outputStream: OutputStream,
    onProgress: (Int) -> Unit,
) = runOutcomeJob(context, onProgress) { percent -> RotatePagesAction(context, uri, rotations, outputStream, percent, null) }

suspend fun encryptPdf(
    onProgress: (Int) -> Unit,
    context: Context,
    uri: Uri,
    options: PdfEncryptionOptions,
    outputStream: OutputStream,
) = runOutcomeJob(context, onProgress) { percent -> EncryptPdfJob(percent, context, uri, options, outputStream, null) }
