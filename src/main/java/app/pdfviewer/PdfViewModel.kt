package app.pdfviewer

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import java.io.File

sealed class PdfEvent
object LoadStartedEvent : PdfEvent()
object LoadingEvent : PdfEvent()
data class PageCountEvent(val count: Int) : PdfEvent()
data class LoadErrorEvent(val message: String) : PdfEvent()

/** A sticky note read from a page; x and y are fractions of the page, y from the top. */
data class PdfNote(val text: String, val x: Float, val y: Float)

class PdfViewModel(context: Context) {
    val events = MutableStateFlow<PdfEvent?>(null)
    val notes = MutableStateFlow<Map<Int, Collection<PdfNote>>>(emptyMap())
    val loadLock = Mutex()
    var document: PDDocument? = null
    var renderer: PDFRenderer? = null
    var file: File? = null
    var descriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null

    // PDFBox's resource loader is initialised off the caller's thread as soon as the model exists.
    private val initJob = CoroutineScope(Dispatchers.IO).launch {
        PDFBoxResourceLoader.init(context.applicationContext)
    }

    suspend fun awaitInitialized() {
        initJob.join()
    }

    fun onEvent(event: PdfEvent) {
        events.value = event
    }
}
