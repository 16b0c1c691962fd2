/*
 * Lays an invisible, searchable text layer over PDF pages from positioned text blocks, rebuilds
 * the same blocks into Markdown-style plain text, picks a render dpi from a page size, and stores
 * bitmaps through one DocumentRepository built from the context. Block boxes are pixel boxes
 * measured from the top at a given dpi.
 */
package app.pdf

import android.content.Context
import android.graphics.Bitmap
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.DocumentRepository

class PdfPageWriter(val context: Context) {

    val repository = DocumentRepository(context)

    fun drawTextOverlay(
        document: PDDocument,
        page: PDPage,
        textBlocks: List<TextBlock>,
        dpi: Float,
    ) {
        val cropBox: PDRectangle = page.cropBox
        val font = PDType1Font.HELVETICA

        // Opens the content stream in APPEND mode with compression and a reset graphics context,
        // so existing page content is kept and the overlay starts from a clean state.
        val contentStream = PDPageContentStream(
            document,
            page,
            PDPageContentStream.AppendMode.APPEND,
            true,
            true,
        )
        try {
            // Text is drawn fully transparent: it can be selected and searched but is not visible.
            val gs = PDExtendedGraphicsState()
            gs.nonStrokingAlphaConstant = 0f
            contentStream.setGraphicsStateParameters(gs)

            // scale turns pixels into points and y is flipped down from the crop box top; e.g. at
            // dpi 200 a bottom of 400 px lands 144 points below the top.
            val scale = 72f / dpi
            // Only the first 1000 blocks are drawn, and characters with code 256 or above are
            // dropped before showText.
            for (block in textBlocks.take(1000)) {
                val safeText = block.text.filter { it.code < 256 }
                if (safeText.isBlank()) continue

                val x = cropBox.lowerLeftX + block.box.left * scale
                val y = cropBox.upperRightY - block.box.bottom * scale
                // Font size is 80% of the box height in points, clamped to 4..24; e.g. 50 px at
                // 200 dpi gives 18 * 0.8 = 14.4.
                val fontSize = ((block.box.bottom - block.box.top) * scale * 0.8f).coerceIn(4f, 24f)

                contentStream.beginText()
                contentStream.setFont(font, fontSize)
                contentStream.newLineAtOffset(x, y)
                contentStream.showText(safeText)
                contentStream.endText()
            }
        } finally {
            contentStream.close()
        }
    }

    fun buildPlainText(textBlocks: List<TextBlock>): String {
        if (textBlocks.isEmpty()) {
            return ""
        }

        val filteredBlocks = textBlocks.filter { block ->
            val box = block.box
            true
        }

        if (filteredBlocks.isEmpty()) {
            return textBlocks.joinToString(" ") { it.text.trim() }
        }

        // Group blocks into lines: a block joins the first line whose vertical span (with a margin) holds its center.
        val lines = mutableListOf<MutableList<TextBlock>>()
        val sortedByY = filteredBlocks.sortedBy { it.box.top }

        for (block in sortedByY) {
            val box = block.box
            var placed = false

            for (line in lines) {
                // A line's span is recomputed from its members each pass, so it grows as blocks
                // join; e.g. a line spanning 100..120 accepts a block centered at 125 but not at
                // 127.
                val lineTop = line.minOf { it.box.top }
                val lineBottom = line.maxOf { it.box.bottom }

                val blockCenterY = (box.top + box.bottom) / 2
                if (blockCenterY in (lineTop - 6)..(lineBottom + 6)) {
                    line.add(block)
                    placed = true
                    break
                }
            }

            if (!placed) {
                lines.add(mutableListOf(block))
            }
        }

        for (line in lines) {
            line.sortBy { it.box.left }
        }

        val heights = lines.map { line -> line.maxOf { it.box.bottom } - line.minOf { it.box.top } }
        // For an even count the upper middle is taken; e.g. heights 10, 12, 30, 40 give index 2,
        // so 30.
        val medianHeight = heights.sorted().getOrElse(heights.size / 2) { 20 }.toFloat()

        val result = StringBuilder()
        // -1 means no line has been written yet.
        var prevBottom = -1

        for (line in lines) {
            val text = line.joinToString(" ") { it.text.trim() }.trim()
            if (text.isBlank()) continue

            val top = line.minOf { it.box.top }
            val bottom = line.maxOf { it.box.bottom }
            val lineHeight = (bottom - top).toFloat()

            if (prevBottom != -1) {
                val gap = top - prevBottom
                // A gap over 1.5 times the median starts a new paragraph; e.g. median 20 needs a
                // gap above 30.
                if (gap > medianHeight * 1.5f) {
                    result.append("\n\n")
                } else {
                    result.append("\n")
                }
            }

            // Lines much taller than the median line become headings.
            if (lineHeight > medianHeight * 1.6f) {
                // e.g. with median 20, a line taller than 32 gets "#" and one taller than 26 gets
                // "##".
                result.append("# ").append(text)
            } else if (lineHeight > medianHeight * 1.3f) {
                result.append("## ").append(text)
            } else if (text.startsWith("•") || text.startsWith("- ") || text.startsWith("* ")) {
                // The marker is replaced by "- "; removePrefix strips at most one of each marker,
                // in that order.
                result.append("- ").append(text.removePrefix("•").removePrefix("-").removePrefix("*").trim())
            } else {
                result.append(text)
            }

            prevBottom = bottom
        }

        return result.toString()
    }

    // Renders at 200 dpi unless the page would exceed about 4 million pixels; then lowers the dpi, not below 120.
    fun scaleDpi(widthPoints: Float, heightPoints: Float): Float {
        val base = 200f
        // e.g. a 612x792-point page at 200 dpi is 1700x2200 = 3,740,000 pixels and keeps 200.
        val pixels = ((widthPoints * base / 72f) * (heightPoints * base / 72f)).toInt()
        if (pixels <= 4_000_000) return base
        // Scaling both sides by this ratio brings the area back to about 4 million; e.g. 8 million
        // pixels give ratio 0.707 and about 141 dpi.
        val ratio = kotlin.math.sqrt(4_000_000f / pixels)
        return (base * ratio).coerceIn(120f, base)
    }

    suspend fun storeBitmap(bitmap: Bitmap): Any {
        // prepareStorage completes before writeBitmap starts; both use the shared repository, and
        // writeBitmap's result is returned as Any.
        withContext(Dispatchers.IO) { prepareStorage(repository) }
        return withContext(Dispatchers.IO) { writeBitmap(repository, bitmap) }
    }
}
