/*
 * Holds both screens' state as snapshot states and hands drawing to GroupComposer.setContent,
 * where showScreen picks the grid or list content from gridShown. Three ResultLaunchers deliver
 * picker results. A picked PDF goes to openPdf, which loads it through PdfViewModel and fills the
 * list state from the model's last event. Picked images are appended to images, and a created
 * output Uri starts imagesToPdf. Both jobs run in a SupervisorJob scope, so a failing job does not
 * cancel the others, and onDestroy cancels that scope.
 */
package app.pdfviewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.ObserverHandle
import app.files.UriHelper
import app.pdf.ImageLoader
import app.pdf.ImagesToPdfAction
import app.pdf.PageSettings
import app.pdf.ProcessResult
import app.pdf.SelectedDocument
import app.pdf.ViewerSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ResultLauncher
import layouts.FixedPadding
import model.DocumentEntry
import runtime.GroupComposer
import java.io.File

/**
 * The app's start: the list screen for one PDF (open, list, print) and, behind its "Images to
 * PDF" action, the grid screen that turns picked images into a PDF.
 */
class MainActivity : Activity() {
    /**
     * Coroutines run on the Default dispatcher, so anything here that must touch the UI thread,
     * like toast, hops there itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Created in onCreate because it needs applicationContext; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PdfViewModel
    /**
     * documentKey stays null, so openPdf always passes no password.
     */
    private val settings = ViewerSettings()
    private val pageSettings = PageSettings()

    // The list screen's state.
    private val document = mutableStateOf<DocumentEntry?>(null)
    private val selected = mutableStateOf<SelectedDocument?>(null)
    private val title = mutableStateOf("")
    private val location = mutableStateOf("")
    private val pageCount = mutableStateOf(0)
    private val loading = mutableStateOf(false)
    private val loadingMessage = mutableStateOf("")

    // The grid screen's state; gridShown switches between the screens.
    private val gridShown = mutableStateOf(false)
    private val images = mutableStateOf<List<Uri>>(emptyList())
    private val converting = mutableStateOf(false)
    private val progress = mutableStateOf(0)

    // States the screens take for actions this app does not offer.
    private val unused = mutableStateOf<Any?>(null)

    private lateinit var pdfPicker: ResultLauncher
    private lateinit var imagePicker: ResultLauncher
    private lateinit var outputPicker: ResultLauncher
    private var observer: ObserverHandle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PdfViewModel(applicationContext)
        pdfPicker = ResultLauncher(this, ResultLauncher.OPEN_DOCUMENT, 1) { uri -> uri?.let(::openPdf) }
        // Images are appended in pick order, which is the list order imagesToPdf hands on; picking
        // the same Uri twice adds it twice.
        imagePicker = ResultLauncher(this, ResultLauncher.OPEN_DOCUMENT, 2) { uri -> uri?.let { images.value = images.value + it } }
        outputPicker = ResultLauncher(this, ResultLauncher.CREATE_DOCUMENT, 3) { uri -> uri?.let(::imagesToPdf) }
        val root = FrameLayout(this)
        setContentView(root)
        observer = GroupComposer.setContent(root) { composer -> showScreen(composer) }
    }

    private fun showScreen(composer: GroupComposer) {
        val padding = FixedPadding(0f, 0f)
        // Switching screens only flips gridShown; each screen's state stays in its fields, so
        // going back shows it as it was.
        val screen = if (gridShown.value) {
            PrintContentLambda(
                images, !converting.value, unused, this, imagePicker, unused, outputPicker, unused, unused,
                converting, progress, unused, imagePicker, scope, pageSettings, unused, unused, unused, unused,
            )
        } else {
            // The open file's length is read from disk on each pass through this branch; it is 0
            // while no document is open.
            PrintContentLambda(
                document, title, selected.value, pageCount, location, document.value?.file?.length() ?: 0L,
                loading, loadingMessage, gridShown, !loading.value, pdfPicker, this, outputPicker, scope, settings,
                unused, unused, unused, unused,
            )
        }
        screen.invoke(padding, composer, 0)
    }

    /** Loads the picked PDF into the viewer model and lists it with its name and page count. */
    private fun openPdf(uri: Uri) {
        selected.value = SelectedDocument(uri)
        loadingMessage.value = getString(R.string.opening_pdf)
        // loading disables the list's buttons, through !loading.value above, until the coroutine
        // clears it.
        loading.value = true
        scope.launch {
            // Falls back to the full Uri string when neither the provider nor the path gives a
            // name.
            val name = UriHelper.resolveDisplayName(this@MainActivity, uri) ?: uri.toString()
            // After loadPdf returns, its outcome is read from the model's events state: a
            // PageCountEvent fills the list, a LoadErrorEvent toasts, and anything else changes
            // nothing.
            viewModel.loadPdf(this@MainActivity, uri, settings.documentKey)
            when (val event = viewModel.events.value) {
                is PageCountEvent -> {
                    // The model's file is preferred; otherwise the Uri's path is taken as a local
                    // path, and a Uri without a path throws here.
                    val file = viewModel.file ?: File(uri.path!!)
                    title.value = name
                    location.value = uri.toString()
                    pageCount.value = event.count
                    // The entry is set after title, location and count, so it appears with its
                    // details already in place.
                    document.value = DocumentEntry(uri, file)
                }
                is LoadErrorEvent -> toast(event.message)
                else -> {}
            }
            // Cleared once either event has been handled, re-enabling the buttons.
            loading.value = false
        }
    }

    /** Writes the picked images, one a page, into the PDF at output. */
    private fun imagesToPdf(output: Uri) {
        // Reset before the overlay shows, so a previous run's percent is not displayed.
        progress.value = 0
        converting.value = true
        scope.launch {
            // images is read once here, so images added while converting are not included in this
            // PDF.
            val action = ImagesToPdfAction(
                images.value, { percent -> progress.value = percent }, ImageLoader(this@MainActivity),
                pageSettings.options, output, null,
            )
            @Suppress("UNCHECKED_CAST")
            val result = withContext(Dispatchers.IO, action as suspend CoroutineScope.() -> ProcessResult)
            converting.value = false
            // Success shows the written page count; failure shows the action's message, or a
            // generic one when it gave none.
            toast(if (result.success) getString(R.string.saved_pages, result.pageCount) else result.errorMessage ?: getString(R.string.failed))
        }
    }

    /**
     * runOnUiThread lets the Default-dispatcher coroutines call this directly.
     */
    private fun toast(message: String) = runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // any stops at the first launcher that reports the result as handled, so each result
        // reaches at most one callback.
        listOf(pdfPicker, imagePicker, outputPicker).any { it.onActivityResult(requestCode, resultCode, data) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back closes the grid screen first and leaves the activity only from the list screen.
        if (gridShown.value) gridShown.value = false else super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the content observation, then cancels any load or conversion still running in
        // scope.
        observer?.dispose()
        scope.cancel()
        super.onDestroy()
    }
}
