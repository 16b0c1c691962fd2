/*
 * Opens a PDF for the view model. It publishes a start event, makes sure PDFBox resources are
 * loaded, and then works on the IO dispatcher to turn the URI into a local file, copying non-file
 * URIs into a temp cache file. The document is loaded with PDFBox, using documentKey as the
 * password when given, under a 30-second limit. It is then stored while holding loadLock, together
 * with a PDFBox renderer and, when possible, an Android PdfRenderer. Text annotations are read
 * into notes, and a page-count event marks success. Failures never propagate to the caller; they
 * become a LoadErrorEvent.
 */
package app.pdfviewer

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationText
import com.tom_roush.pdfbox.rendering.PDFRenderer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File

suspend fun PdfViewModel.loadPdf(context: Context, uri: Uri, documentKey: String?) {
    events.value = LoadStartedEvent
    try {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.applicationContext)
        }

        val runtime = Runtime.getRuntime()
        // Estimates heap headroom in MB as the maximum heap minus the used heap (total minus
        // free). For example, max 256, total 200 and free 40 give 96.
        val freeMem = (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory()) / (1024 * 1024)
        // Below 50 MB it requests a GC and waits 100 ms; loading continues either way.
        if (freeMem < 50) {
            android.util.Log.w("PdfViewerVM", "Low memory before opening PDF: ${freeMem}MB, triggering GC")
            System.gc()
            kotlinx.coroutines.delay(100)
        }

        withContext(Dispatchers.IO) {
            var cacheFileForError: File? = null
            try {
                awaitInitialized()

                val scheme = uri.scheme
                val path = uri.path

                // Only file URIs that have a path are read in place. Any other scheme is copied to
                // a real File, because both PDDocument.load and ParcelFileDescriptor.open take a
                // File here.
                val source = if (scheme == "file" && path != null) {
                    File(path)
                } else {
                    val cacheFile = File.createTempFile("pdf_view_", ".pdf", context.cacheDir)
                    // Recorded before the copy starts, so a failed copy still removes the temp
                    // file in the catch below.
                    cacheFileForError = cacheFile
                    val inputStream = context.contentResolver.openInputStream(uri)
                        ?: throw Exception("Cannot open URI")
                    inputStream.use { input ->
                        cacheFile.outputStream().use { output ->
                            input.copyTo(output)
                        }
                    }
                    cacheFile
                }

                val openTimeoutMs = 30_000L
                // A null result means the time limit expired; the message divides by 1000 to
                // report it as 30 seconds.
                val doc = withTimeoutOrNull(openTimeoutMs) {
                    if (documentKey != null) {
                        PDDocument.load(source, documentKey)
                    } else {
                        PDDocument.load(source)
                    }
                } ?: throw Exception("PDF too large to open - timed out after ${openTimeoutMs / 1000} seconds")

                val count = doc.numberOfPages
                android.util.Log.d("PdfViewerVM", "Loaded PDF with $count pages")
                // Rejects documents without pages before anything is stored, closing the document
                if (count == 0) doc.close()
                0.coerceIn(0, count - 1)

                // The PDFBox fields are assigned together under loadLock. file holds the temp
                // copy, or null when the PDF was read in place.
                loadLock.withLock {
                    document = doc
                    renderer = PDFRenderer(doc)
                    file = cacheFileForError
                    // If opening the descriptor or the Android renderer fails, this only logs; the
                    // PDFBox document and renderer stay stored and pdfRenderer keeps its earlier
                    // value.
                    try {
                        val pfd = ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY)
                        descriptor = pfd
                        pdfRenderer = PdfRenderer(pfd)
                    } catch (e: Exception) {
                        android.util.Log.e("PdfViewerVM", "Error initializing AndroidPdfRenderer", e)
                    }
                }

                try {
                    val existingNotes = mutableMapOf<Int, Collection<PdfNote>>()
                    for (pageIdx in 0 until count) {
                        val pdPage = doc.getPage(pageIdx)
                        // Pages without a media box fall back to 612 by 792 points, the US Letter
                        // size.
                        val pageWidth = pdPage.mediaBox?.width ?: 612f
                        val pageHeight = pdPage.mediaBox?.height ?: 792f
                        val pageNotes = pdPage.annotations
                            ?.filterIsInstance<PDAnnotationText>()
                            ?.mapNotNull { annotation ->
                                val contents = annotation.contents
                                // Notes with blank text or no rectangle are dropped.
                                if (contents.isNullOrBlank()) return@mapNotNull null
                                val rect = annotation.rectangle ?: return@mapNotNull null
                                PdfNote(
                                    text = contents,
                                    x = (rect.lowerLeftX / pageWidth).coerceIn(0f, 1f),
                                    y = (1 - (rect.upperRightY / pageHeight)).coerceIn(0f, 1f)
                                )
                            } ?: emptyList()
                        // Only pages that have at least one note get an entry in the map.
                        if (pageNotes.isNotEmpty()) {
                            existingNotes[pageIdx] = pageNotes
                        }
                    }
                    // notes is replaced as a whole once every page has been read, so entries from
                    // an earlier document do not linger.
                    notes.value = existingNotes
                } catch (e: Exception) {
                    android.util.Log.w("PdfViewerVM", "Failed to load existing notes", e)
                }

                events.value = PageCountEvent(count)
            } catch (e: Exception) {
                // Deletes only the temp copy, never a file URI's own file, and then rethrows to
                // the outer handler.
                cacheFileForError?.delete()
                throw e
            }
        }
    } catch (e: Exception) {
        android.util.Log.e("PdfViewerVM", "Error loading PDF", e)
        // Falls back to a generic message when the exception has none.
        events.value = LoadErrorEvent(e.message ?: "Failed to load PDF")
    }
}
