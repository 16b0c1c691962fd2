/*
 * Exercises the page jobs that read a source PDF by Uri and write a new one to a stream: picking,
 * reordering, rotating, numbering and encrypting pages. Each test builds its source with pdf,
 * where page n is 100 + n points wide, so pages can map the output back to source page numbers by
 * width alone. Every job returns a Result and reports progress through a callback. The last test
 * checks that unreadable input or out-of-range pages fail without writing a byte.
 */
package app.pdf

import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PageJobsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /** A PDF whose page n is 100 + n points wide, with the given rotations. */
    private fun pdf(vararg rotations: Int): Uri = PDDocument().use { doc ->
        rotations.forEachIndexed { i, r -> doc.addPage(PDPage(PDRectangle(101f + i, 300f)).apply { rotation = r }) }
        // Saved in the app's cache folder so that the jobs open it through an ordinary file Uri.
        val file = File.createTempFile("src", ".pdf", ctx.cacheDir)
        doc.save(file)
        Uri.fromFile(file)
    }

    /**
     * Subtracting 100 from each width gives back the source page number; for example, a 103-point
     * page is page 3.
     */
    private fun pages(out: ByteArrayOutputStream) =
        PDDocument.load(out.toByteArray()).use { d -> d.pages.map { it.mediaBox.width.toInt() - 100 } }

    @Test
    fun exportSelectedPagesWritesThemAscending() = runBlocking {
        val out = ByteArrayOutputStream()
        val progress = mutableListOf<Pair<Int, Int>>()
        ExportDispatcher().exportSelectedPages(ctx, pdf(0, 0, 0), out, setOf(3, 1)) { d, t -> progress += d to t }
            .getOrThrow()
        // The set {3, 1} comes out as pages 1 then 3, so selected pages are written in ascending
        // order whatever order the set holds.
        assertEquals(listOf(1, 3), pages(out))
        // Progress counts pages written against pages selected, not against the three pages of the
        // source.
        assertEquals(listOf(1 to 2, 2 to 2), progress)
    }

    @Test
    fun exportAllPagesKeepsTheListOrder() = runBlocking {
        val out = ByteArrayOutputStream()
        ExportDispatcher().exportAllPages(ctx, pdf(0, 0, 0), out, listOf(3, 1, 2)) { _, _ -> }.getOrThrow()
        // Unlike a selection, the given list order 3, 1, 2 is kept in the output.
        assertEquals(listOf(3, 1, 2), pages(out))
    }

    @Test
    fun runExportWritesTheParametersPages() = runBlocking {
        val out = ByteArrayOutputStream()
        var last = 0 to 0
        ExportJob().runExport(ctx, pdf(0, 0, 0), out, ExportParameters(listOf(2, 3))) { d, t -> last = d to t }
            .getOrThrow()
        assertEquals(listOf(2, 3), pages(out))
        assertEquals(2 to 2, last)
    }

    @Test
    fun rotateAddsToExistingRotationAndSkipsFullTurns() = runBlocking {
        val out = ByteArrayOutputStream()
        val progress = mutableListOf<Int>()
        // Worked rotations: page 1 is at 0, and 0 plus -90 gives 270. Page 2 is at 90, and adding
        // 720 leaves it at 90. Page 3 is at 270, and 270 plus 180 wraps past 360 to 90.
        MappedUriCopier().copyUriToStreamWithMap(ctx, pdf(0, 90, 270), out, mapOf(1 to -90, 2 to 720, 3 to 180)) {
            progress += it
        }.getOrThrow()
        assertEquals(listOf(270, 90, 90), PDDocument.load(out.toByteArray()).use { d -> d.pages.map { it.rotation } })
        // Progress is a percentage per page, rounded to the nearest whole number: 33, 67 and 100
        // for three pages.
        assertEquals(listOf(33, 67, 100), progress)
    }

    /** Each page's stamped text, its left and right x and its baseline measured from the top. */
    private fun stamps(out: ByteArrayOutputStream) = PDDocument.load(out.toByteArray()).use { doc ->
        val found = mutableListOf<List<Any>>()
        object : PDFTextStripper() {
            override fun writeString(text: String, p: MutableList<TextPosition>) {
                // Records the text, the left x of its first glyph, the right x of its last glyph
                // and the y of its first glyph, each rounded.
                found += listOf(text, Math.round(p[0].xDirAdj), Math.round(p.last().xDirAdj + p.last().widthDirAdj),
                    Math.round(p[0].yDirAdj))
            }
        }.getText(doc)
        found
    }

    @Test
    fun pageNumbersStandWhereTheLayoutPutsThem() = runBlocking {
        val src = pdf(0, 0)
        val top = ByteArrayOutputStream()
        val progress = mutableListOf<Pair<Int, Int>>()
        PageNumberExporter().exportWithPageNumbers(ctx, src, top,
            PageLayout(PageAlignment.TOP_LEFT, 20f, 30f, PageNumberStyle.PAGE_N_OF_M)) { p, t -> progress += p to t }
            .getOrThrow()
        assertEquals(listOf(1 to 2, 2 to 2), progress)
        val topStamps = stamps(top)
        // The right edge is filtered out, so only the text and its offsets of 20 from the left and
        // 30 from the top are compared.
        assertEquals(listOf("Page 1 of 2", 20, 30), topStamps[0].filterIndexed { i, _ -> i != 2 })
        assertEquals(listOf("Page 2 of 2", 20, 30), topStamps[1].filterIndexed { i, _ -> i != 2 })
        val bottom = ByteArrayOutputStream()
        PageNumberExporter().exportWithPageNumbers(ctx, src, bottom,
            PageLayout(PageAlignment.BOTTOM_RIGHT, 20f, 30f, PageNumberStyle.NUMBERS)) { _, _ -> }.getOrThrow()
        // Page 2 is 102 wide: its text ends 20 from the right edge, its baseline 30 above the bottom.
        assertEquals(listOf("2", 82, 270), stamps(bottom)[1].filterIndexed { i, _ -> i != 1 })
    }

    @Test
    fun encryptedPdfOpensOnlyWithThePassword() = runBlocking {
        val out = ByteArrayOutputStream()
        var last = 0
        TransformedUriCopier().copyUriToStreamWithTransform(ctx, pdf(0, 0), out,
            PdfEncryptionOptions("secret", canPrint = true, canModify = false, canExtractContent = true)) { last = it }
            .getOrThrow()
        assertEquals(100, last)
        // Loading without a password must fail, so the output needs a password just to be opened.
        assertTrue(runCatching { PDDocument.load(out.toByteArray()) }.exceptionOrNull() is InvalidPasswordException)
        PDDocument.load(out.toByteArray(), "secret").use { doc ->
            assertEquals(2, doc.numberOfPages)
            // Opening with the given password does not grant owner rights, so the restricted
            // permission flags below are the ones in force.
            assertFalse(doc.currentAccessPermission.isOwnerPermission)
            val permission = AccessPermission(doc.encryption.permissions)
            assertTrue(permission.canPrint() && permission.canExtractContent())
            // A false canModify is expected to switch off annotation edits as well, although
            // PdfEncryptionOptions has no separate flag for them.
            assertFalse(permission.canModify() || permission.canModifyAnnotations())
        }
    }

    @Test
    fun unreadableInputAndOutOfRangePagesFailWithoutWriting() = runBlocking {
        val missing = Uri.fromFile(File(ctx.cacheDir, "missing.pdf"))
        val out = ByteArrayOutputStream()
        val options = PdfEncryptionOptions("x", true, true, true)
        assertTrue(ExportDispatcher().exportSelectedPages(ctx, missing, out, setOf(1)) { _, _ -> }.isFailure)
        assertTrue(MappedUriCopier().copyUriToStreamWithMap(ctx, missing, out, mapOf(1 to 90)) {}.isFailure)
        assertTrue(TransformedUriCopier().copyUriToStreamWithTransform(ctx, missing, out, options) {}.isFailure)
        val src = pdf(0, 0)
        // Page 3 does not exist in a two-page source, so exportAllPages fails rather than writing
        // page 1 alone.
        assertTrue(ExportDispatcher().exportAllPages(ctx, src, out, listOf(1, 3)) { _, _ -> }.isFailure)
        val rotateError = MappedUriCopier().copyUriToStreamWithMap(ctx, src, out, mapOf(1 to 90, 3 to 90)) {}
        // Rotating a page that is not there fails with IllegalArgumentException in particular.
        assertTrue(rotateError.exceptionOrNull() is IllegalArgumentException)
        // All six failing calls share one buffer, so an empty buffer shows that none of them wrote
        // anything before failing.
        assertEquals(0, out.size())
    }
}
