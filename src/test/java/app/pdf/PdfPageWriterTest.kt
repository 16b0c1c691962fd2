/*
 * Covers PdfPageWriter's helpers for recognised text blocks. drawTextOverlay lays the blocks on a
 * page as invisible but extractable text. buildPlainText rebuilds readable text from the blocks'
 * positions. The test also covers the render DPI that scaleDpi picks from a page size, and
 * storeBitmap, which leaves the bitmap behind as an image file.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfPageWriterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val writer = PdfPageWriter(context)

    @Test
    fun overlayIsHiddenSearchableTextOfTheFirst1000Blocks() {
        PDFBoxResourceLoader.init(context)
        // Blank blocks draw nothing but count towards the 1000
        val blocks = listOf(TextBlock("Caf\u00e9 \u20acfree", Rect(10, 10, 200, 30))) +
            List(998) { TextBlock(" ", Rect(0, 0, 1, 1)) } +
            TextBlock("Kept", Rect(10, 100, 100, 120)) + TextBlock("Dropped", Rect(10, 200, 100, 220))
        PDDocument().use { doc ->
            val page = PDPage()
            doc.addPage(page)
            // The first block, 998 blanks and Kept make exactly 1000, so Dropped, the 1001st, is
            // left out.
            writer.drawTextOverlay(doc, page, blocks, 72f)
            val text = PDFTextStripper().getText(doc)
            // The euro sign is expected to be missing from the extracted text while é survives, so
            // extracted text is not always the block's text verbatim.
            assertTrue(text, text.contains("Caf\u00e9 free") && text.contains("Kept"))
            assertFalse(text.contains("Dropped"))
            // The page's single graphics state sets fill alpha to 0, which keeps the text
            // invisible yet extractable.
            assertEquals(0f, page.resources.getExtGState(page.resources.extGStateNames.single()).nonStrokingAlphaConstant, 0f)
        }
    }

    @Test
    fun plainTextHasLinesParagraphsHeadingsAndBullets() {
        val blocks = listOf(
            TextBlock("world", Rect(60, 52, 120, 70)),
            TextBlock("Title", Rect(0, 0, 200, 40)),
            TextBlock("Hello", Rect(0, 50, 50, 70)),
            TextBlock("\u2022 item", Rect(0, 75, 100, 95)),
            TextBlock("Next", Rect(0, 140, 50, 160)),
            TextBlock("Sub", Rect(0, 165, 50, 192)),
        )
        // The blocks are given out of order and placed by position. world sits at the height of
        // Hello, so it joins that line. The 45-pixel gap between the bullet's bottom and Next
        // starts a new paragraph. The taller Title and Sub become # and ## headings, and the
        // bullet becomes a dash.
        assertEquals("# Title\nHello world\n- item\n\nNext\n## Sub", writer.buildPlainText(blocks))
    }

    @Test
    fun scaleDpiKeeps200ForSmallPagesAndStopsAt120() {
        assertEquals(200f, writer.scaleDpi(612f, 792f), 0f)
        // An A4 page gives about 144 DPI, between the 200 kept for letter-sized pages and the
        // floor of 120 that very large pages reach.
        assertEquals(144f, writer.scaleDpi(842f, 1191f), 1f)
        assertEquals(120f, writer.scaleDpi(5000f, 5000f), 0f)
    }

    @Test
    fun storeBitmapLeavesADecodableImageFile() {
        val bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val file = runBlocking { writer.storeBitmap(bitmap) } as File
        val decoded = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(30, decoded.width)
        assertEquals(Color.RED, decoded.getPixel(5, 5))
    }
}
