/*
 * Robolectric tests for the viewer's file handling: copying a content URI or a file, resolving a
 * display name, loading a PDF into PdfViewModel and writing a print job. Test PDFs are built with
 * PdfBox in the app's files dir. They are reached as file URIs or as content URIs whose stream is
 * registered on the shadow content resolver. load records every value the model's events flow
 * gives while loadPdf runs, starting with the value it holds before loading. NameProvider serves
 * the "names" authority once a test creates it.
 */
package app.pdfviewer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintCallbacks
import android.provider.OpenableColumns
import android.webkit.WebView
import app.files.UriHelper
import app.pdf.FileCopier
import app.pdf.UriCopier
import app.pdf.copyFileCoroutine
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

/**
 * Answers every query with one row whose display name is Report.pdf, whatever the URI, projection
 * or selection; writes change nothing.
 */
class NameProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Report.pdf")) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ViewerFilesTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * The URI reads back the given file through the shadow resolver, so loading code sees a
     * content URI without a real provider.
     */
    private fun content(name: String, file: File) = Uri.parse("content://docs/$name").also {
        shadowOf(ctx.contentResolver).registerInputStream(it, FileInputStream(file))
    }

    /**
     * Pages are 200 by 400 points; from two pages on, page index 1 gets a note "Hi" and a blank
     * note, both at x 50, y 280, 20 by 20. With a password, that password is the user password and
     * "owner" the owner password.
     */
    private fun pdf(pages: Int, password: String? = null): File {
        val doc = PDDocument()
        repeat(pages) { doc.addPage(PDPage(PDRectangle(200f, 400f))) }
        if (pages > 1) for (text in listOf("Hi", " ")) {
            doc.getPage(1).annotations.add(PDAnnotationText().apply {
                contents = text
                rectangle = PDRectangle(50f, 280f, 20f, 20f)
            })
        }
        if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()))
        return File.createTempFile("doc", ".pdf", ctx.filesDir).also { doc.save(it); doc.close() }
    }

    private fun load(uri: Uri, key: String? = null) = runBlocking {
        val model = PdfViewModel(ctx)
        val seen = mutableListOf<PdfEvent?>()
        // Unconfined starts the collector at once inside launch, so no emission made during
        // loadPdf is missed; cancelling after loadPdf returns keeps just the events of this load.
        val job = launch(Dispatchers.Unconfined) { model.events.collect { seen += it } }
        model.loadPdf(ctx, uri, key)
        job.cancel()
        seen to model
    }

    @Test
    fun uriCopierCopiesContentUri(): Unit = runBlocking {
        // Values wrap every 256 bytes (index 256 holds 0), so a chunk copied out of order or twice
        // shows as a mismatch.
        val bytes = ByteArray(20000) { it.toByte() }
        val uri = Uri.parse("content://docs/a")
        shadowOf(ctx.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        val out = ByteArrayOutputStream()
        val progress = mutableListOf<Long>()
        assertTrue(UriCopier().copyUriToStream(ctx, uri, out) { progress += it }.isSuccess)
        assertArrayEquals(bytes, out.toByteArray())
        // The last progress report must be the whole length.
        assertEquals(20000L, progress.last())
    }

    @Test
    fun fileCopierCopiesCachesAndPreviews(): Unit = runBlocking {
        val src = File(ctx.filesDir, "a.html").apply { writeText("<p>hi</p>") }
        val (copied, cached, shown) = listOf("b", "c", "d").map { File(ctx.cacheDir, it) }
        assertTrue(copyFileCoroutine(FileCopier(), src, copied, ctx).isSuccess)
        CacheRepository.cacheFile(CacheViewModel(ctx), src, cached, ctx)
        val web = WebView(ctx)
        assertTrue(PreviewCoroutine.preview(FileCopier(), ctx, web, src, shown).isSuccess)
        // Runs anything the preview posted to the main thread before the WebView's last loaded URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.fromFile(shown).toString(), shadowOf(web).lastLoadedUrl)
        for (f in listOf(copied, cached, shown)) assertEquals("<p>hi</p>", f.readText())
        // A missing source must come back as a failed Result rather than an exception.
        assertTrue(copyFileCoroutine(FileCopier(), File(ctx.filesDir, "none"), copied, ctx).isFailure)
    }

    @Test
    fun resolvesDisplayName() {
        Robolectric.buildContentProvider(NameProvider::class.java).create("names")
        assertEquals("Report.pdf", UriHelper.resolveDisplayName(ctx, Uri.parse("content://names/doc/7")))
        // A file URI, which no provider answers, must give its last path segment.
        assertEquals("x.pdf", UriHelper.resolveDisplayName(ctx, Uri.parse("file:///sdcard/x.pdf")))
    }

    @Test
    fun loadPdfOpensFileAndContentUri() {
        val f = pdf(2)
        for (uri in listOf(Uri.fromFile(f), content("n.pdf", f))) {
            val (seen, model) = load(uri)
            // The file URI and the content URI of the same PDF must give the same events: the
            // initial null, the start, then two pages.
            assertEquals(listOf(null, LoadStartedEvent, PageCountEvent(2)), seen)
            // Only "Hi" is kept, the blank note dropped; 0.25, 0.25 matches left 50 over width 200
            // and the note's top, 280 + 20 = 300, lying 100 below the 400-high page's top, over
            // 400.
            assertEquals(mapOf(1 to listOf(PdfNote("Hi", 0.25f, 0.25f))), model.notes.value)
        }
    }

    @Test
    fun loadPdfFailuresReportErrorAndRemoveCopy() {
        Robolectric.buildContentProvider(NameProvider::class.java).create("names")
        // A zero-page PDF, and a URI the provider names but whose stream was never registered,
        // must both end in LoadErrorEvent and leave no pdf_view_ copy in the cache dir.
        for (uri in listOf(content("empty.pdf", pdf(0)), Uri.parse("content://names/gone.pdf"))) {
            val seen = load(uri).first
            assertEquals(LoadStartedEvent, seen[1])
            assertTrue(seen.last() is LoadErrorEvent)
            assertEquals(emptyList<String>(), ctx.cacheDir.list()!!.filter { it.startsWith("pdf_view_") })
        }
    }

    @Test
    fun loadPdfOpensProtectedPdfWithKey() {
        // The user password passed as the key must open the encrypted one-page PDF.
        assertEquals(PageCountEvent(1), load(Uri.fromFile(pdf(1, "pw")), "pw").first.last())
    }

    @Test
    fun printAdapterWritesWholeFileAndReportsFailures() {
        val src = File(ctx.filesDir, "p.pdf").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        val out = File(ctx.filesDir, "out.pdf")
        val adapter = PdfPrintAdapter(ctx, src)
        val layout = PrintCallbacks.Layout()
        val attrs = PrintAttributes.Builder().build()
        adapter.onLayout(null, attrs, CancellationSignal(), layout, null)
        assertNotNull(layout.info)
        // An already cancelled signal must be reported as a cancelled layout.
        adapter.onLayout(null, attrs, CancellationSignal().apply { cancel() }, layout, null)
        assertTrue(layout.cancelled)
        val write = PrintCallbacks.Write()
        // The adapter closes the descriptor's stream (closing the shadow descriptor needs java.io opened).
        val pfd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY)
        // Although only page 0 is asked for, the whole 3000-byte file must be written and reported
        // as all pages.
        adapter.onWrite(arrayOf(PageRange(0, 0)), pfd, null, write)
        assertArrayEquals(src.readBytes(), out.readBytes())
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), write.pages)
        // A missing source with a null descriptor must report an error rather than throw.
        PdfPrintAdapter(ctx, File(ctx.filesDir, "gone.pdf")).onWrite(arrayOf(PageRange.ALL_PAGES), null, null, write)
        assertNotNull(write.error)
    }
}
