package app.pdfviewer

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Starts the app with the PDF named by -Dpdf, saves a picture of the screen to target/screen.png
 * and prints the texts the screen shows. Not a test: run it with
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dpdf=/path/to/file.pdf
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val pdf = File(System.getProperty("pdf") ?: error("name a PDF with -Dpdf=/path/to/file.pdf")).absoluteFile
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.tap("Open PDF")
        activity.answer(Uri.fromFile(pdf))
        activity.await { activity.shown().any { it.endsWith(" pages") } || ShadowToast.getTextOfLatestToast() != null }

        val screen = activity.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        val file = File("target/screen.png").absoluteFile
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $file; it shows:")
        activity.shown().forEach(::println)
        ShadowToast.getTextOfLatestToast()?.let { println("Message: $it") }
    }
}
