/*
 * Checks that drawAnnotation turns each annotation kind into the expected PDF content-stream
 * operators on a fresh page of one shared document. The helper draw appends a page, draws into it
 * and requires a true result. ops parses the page's content stream back and joins only the
 * operator names, so operands such as coordinates and colours are not compared. Stamps and sticky
 * notes are expected to become one placed image, whose pixel size the test reads back from the
 * page resources.
 */
package app.pdf

import android.graphics.Color
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnnotationDrawTest {
    /**
     * One document serves the whole test: every draw adds a page to it, and drawsEachKindOnItsPage
     * closes it at the end.
     */
    private val doc = PDDocument()

    private fun draw(annotation: Annotation): PDPage {
        val page = PDPage()
        doc.addPage(page)
        assertTrue(AnnotationDrawKt.drawAnnotation(null, doc, page, annotation))
        return page
    }

    private fun ops(page: PDPage) =
        PDFStreamParser(page).apply { parse() }.tokens.filterIsInstance<Operator>().joinToString(" ") { it.name }

    private fun ops(annotation: Annotation) = ops(draw(annotation))

    private fun image(annotation: Annotation): PDImageXObject {
        val page = draw(annotation)
        // q cm Do Q means save the graphics state, set the transform, paint one image XObject,
        // then restore. Any other drawing on the page fails here.
        assertEquals("q cm Do Q", ops(page))
        return page.resources.getXObject(page.resources.xObjectNames.single()) as PDImageXObject
    }


    @Test
    fun drawsEachKindOnItsPage() {
        // Set up before any drawing, since PDFBox on Android loads its resources through this
        // loader.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        val box = Bounds(50f, 60f, 100f, 40f)
        val highlight = draw(HighlightAnnotation(0, box, Color.YELLOW))
        assertEquals("gs rg re f", ops(highlight))
        assertEquals(0.4f, highlight.resources.getExtGState(highlight.resources.extGStateNames.single()).nonStrokingAlphaConstant, 0.001f)
        assertEquals("RG w m l S", ops(Underline(1f, 2f, 3f, 2f, 0, Color.RED)))
        assertEquals("RG w m l S", ops(Strikethrough(1f, 2f, 3f, 2f, 0, Color.RED)))
        assertEquals("RG w re S", ops(ShapeAnnotation(0, box, Color.BLUE, ShapeType.RECTANGLE)))
        assertEquals("RG w m c c c c S", ops(ShapeAnnotation(0, box, Color.BLUE, ShapeType.ELLIPSE)))
        assertEquals("RG w m l S m l S m l S", ops(ShapeAnnotation(0, box, Color.BLUE, ShapeType.ARROW)))
        assertEquals("RG w m l S", ops(ShapeAnnotation(0, box, Color.BLUE, ShapeType.LINE)))
        assertEquals("RG w re S rg Tf BT Td Tj ET", ops(TextBox(0, box, "Boxed note", Color.BLACK)))
        assertTrue(PDFTextStripper().getText(doc).contains("Boxed note"))

        val stamp = image(Stamp(0, StampStyle.CONFIDENTIAL, 10f, 10f, 120.5f, 60f))
        // A stamp 120.5 wide comes out as an image 120 pixels wide, so the fraction is dropped
        // rather than rounded up.
        assertEquals(120, stamp.width)
        val note = image(StickyNote(0, 10f, 10f, "a short note", Color.YELLOW, 80f, 50f))
        assertEquals(50, note.height)

        // A TextBox with a null colour, drawn on a page never added to the document, is expected
        // to make drawAnnotation return false.
        assertFalse(AnnotationDrawKt.drawAnnotation(null, doc, PDPage(), TextBox(0, box, "x", null)))
        doc.close()
    }
}
