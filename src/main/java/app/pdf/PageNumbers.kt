package app.pdf

import android.content.Context
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.OutputStream

enum class PageAlignment { TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

enum class PageNumberStyle { NUMBERS, PAGE_N, PAGE_N_OF_M, N_OF_M }

/** Where and how page numbers are stamped; offsets and font size are in PDF points. */
data class PageLayout(
    val alignment: PageAlignment,
    val offsetX: Float,
    val offsetY: Float,
    val style: PageNumberStyle,
    val fontSize: Float = 12f,
)

/**
 * Stamps each page's number in Helvetica where the exporter places it and saves the document to
 * outputStream, reporting (page, total) after each page.
 */
suspend fun runWithPageNumbers(
    onProgress: (Int, Int) -> Unit,
    context: Context,
    sourceUri: Uri,
    layout: PageLayout,
    exporter: PageNumberExporter,
    outputStream: OutputStream,
): Result<Unit> = runPdfJob {
    loadPdf(context, sourceUri).use { document ->
        val total = document.numberOfPages
        val font = PDType1Font.HELVETICA
        document.pages.forEachIndexed { index, page ->
            currentCoroutineContext().ensureActive()
            val text = exporter.formatPageNumber(index + 1, total, layout.style)
            val box = page.mediaBox
            val textWidth = font.getStringWidth(text) / 1000f * layout.fontSize
            val (x, y) = exporter.computeHeaderPosition(box.width, box.height, textWidth, layout)
            PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true).use { stream ->
                stream.beginText()
                stream.setFont(font, layout.fontSize)
                // y is measured down from the top edge; PDF's y runs up from the bottom.
                stream.newLineAtOffset(box.lowerLeftX + x, box.upperRightY - y)
                stream.showText(text)
                stream.endText()
            }
            onProgress(index + 1, total)
        }
        document.save(outputStream)
        outputStream.flush()
    }
}
