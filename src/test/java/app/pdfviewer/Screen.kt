package app.pdfviewer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

// Drives MainActivity as a user does: reads the screen, taps buttons, answers pickers.

fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { (0 until it.childCount).flatMap { i -> views(it.getChildAt(i)) } } ?: emptyList())

fun Activity.shown() = views(window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

fun Activity.tap(label: String) = views(window.decorView).filterIsInstance<Button>().first { it.text == label }.performClick()

/** Hands uri back as the result of the picker the last tap started. */
fun Activity.answer(uri: Uri) =
    shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))

/** Runs the main looper until done() holds, for up to 30 s. */
fun Activity.await(done: () -> Boolean) {
    repeat(600) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
    throw AssertionError("timed out; the screen shows ${shown()}")
}
