/*
 * Runs ImagesToPdfAction as a suspend block on the IO dispatcher against Robolectric's shadow
 * content resolver. The resolver serves registered streams for the image Uris and collects the
 * output PDF in memory. The first test mixes two readable PNGs with a Uri whose stream throws; it
 * expects the unreadable one to be skipped, a fixed progress sequence, and one A4 page per
 * readable image. The second expects an empty list to fail before anything is written.
 */
package app.pdf

import android.graphics.Bitmap
import android.net.Uri
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class ImagesToPdfTest {
    private val context = RuntimeEnvironment.getApplication()
    private val resolver = shadowOf(context.contentResolver)
    private val progress = mutableListOf<Int>()
    private val outUri = Uri.parse("content://test/out.pdf")
    /**
     * Registering the buffer makes any write the action opens on outUri land here, so the tests
     * can parse it or check that it stayed empty.
     */
    private val written = ByteArrayOutputStream().also { resolver.registerOutputStream(outUri, it) }

    private fun convert(images: List<Uri>, options: ImagesToPdfOptions) = runBlocking {
        // The action object is itself the suspend body handed to withContext; the cast only gives
        // it the function type that withContext takes.
        withContext(Dispatchers.IO, ImagesToPdfAction(images, { progress.add(it) }, ImageLoader(context), options,
            outUri, null) as suspend CoroutineScope.() -> ProcessResult)
    }

    private fun content(name: String, bytes: ByteArray) =
        Uri.parse("content://test/$name").also { resolver.registerInputStreamSupplier(it) { bytes.inputStream() } }

    private fun png(name: String, width: Int, height: Int) = content(name, ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray())

    @Test
    fun twoImagesAndOneUnreadableUriGiveATwoPagePdf() {
        PDFBoxResourceLoader.init(context)
        val images = listOf(png("a.png", 40, 30), Uri.parse("content://test/gone.png").also { resolver.registerInputStreamSupplier(it) { throw FileNotFoundException() } }, png("b.png", 20, 50))
        val result = convert(images, PageSettings().options)
        assertTrue(result.errorMessage, result.success)
        assertEquals(2, result.pageCount)
        assertEquals(outUri, result.outputUri)
        assertNull(result.errorMessage)
        assertEquals(listOf(0, 30, 90, 95, 100), progress)
        PDDocument.load(written.toByteArray()).use { doc ->
            val a4 = PDRectangle.A4.width to PDRectangle.A4.height
            // Both pages are A4 although the images are 40 by 30 and 20 by 50, so the default
            // PageSettings options set the page size rather than fitting it to each image.
            assertEquals(listOf(a4, a4), doc.pages.map { it.mediaBox.width to it.mediaBox.height })
        }
    }

    @Test
    fun emptyListFailsAndWritesNothing() {
        val result = convert(emptyList(), ImagesToPdfOptions())
        assertFalse(result.success)
        assertEquals("No images provided", result.errorMessage)
        assertEquals(0, written.size())
    }
}
