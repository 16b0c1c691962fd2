/*
 * Runs MainActivity under Robolectric through both of its screens. The tap, answer, await and
 * shown helpers press buttons, answer pickers with a Uri, wait for the UI and read its texts. The
 * first test replaces the print system service with a proxy that records job names, opens a
 * three-page PDF and prints it. The second adds two PNGs to the image grid and writes them into a
 * PDF through a registered content Uri.
 */
package app.pdfviewer

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.IInterface
import android.print.IPrintManager
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun listScreenListsThePickedPdfAndPrintsIt() {
        // A print service that records the jobs handed to it.
        val jobs = mutableListOf<String>()
        // Every IPrintManager call returns null; for print, the first argument is the job name,
        // which the test expects to be the file name.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPrintManager::class.java)) { _, method, args ->
            if (method.name == "print") jobs += args[0] as String
            null
        }
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager::class.java, service as IInterface)
        // Declares the printing feature so that the activity runs on a device that reports print
        // support.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PRINTING, true)
        // PrintManager prints only for an activity's own context, as on a device.
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
        } finally {
            // Cleared in finally so that later tests build activities with default contexts even
            // if setup throws.
            System.clearProperty("robolectric.createActivityContexts")
        }
        assertTrue(activity.shown().containsAll(listOf("No document open", "Open a PDF to see it here and print it")))

        PDFBoxResourceLoader.init(app)
        val pdf = File(app.filesDir, "three.pdf")
        PDDocument().use { doc -> repeat(3) { doc.addPage(PDPage()) }; doc.save(pdf) }
        activity.tap("Open PDF")
        activity.answer(Uri.fromFile(pdf))
        // Waits for the page count text, which appears only once the PDF has been read.
        activity.await { "3 pages" in activity.shown() }
        assertTrue("three.pdf" in activity.shown())

        activity.tap("Print")
        assertEquals(listOf("three.pdf"), jobs)
    }

    @Test
    fun gridScreenWritesThePickedImagesIntoAPdf() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.tap("Images to PDF")
        activity.await { "No images yet" in activity.shown() }
        for (name in listOf("one.png", "two.png")) {
            val image = File(app.filesDir, name)
            image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            activity.tap("Add images")
            activity.answer(Uri.fromFile(image))
            activity.await { name in activity.shown() }
        }

        // The create-document picker answers with a content Uri; its provider writes the file.
        val output = File(app.filesDir, "images.pdf")
        val outputUri = Uri.parse("content://documents/images.pdf")
        shadowOf(app.contentResolver).registerOutputStream(outputUri, output.outputStream())
        activity.tap("Create PDF")
        activity.answer(outputUri)
        // Any toast ends the wait, so a failure message shows up in the next assertion rather than
        // as a hang.
        activity.await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Saved 2 pages", ShadowToast.getTextOfLatestToast())
        PDDocument.load(output).use { assertEquals(2, it.numberOfPages) }
    }
}
