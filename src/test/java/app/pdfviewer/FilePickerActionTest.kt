/*
 * Invokes FilePickerAction with a ResultLauncher of each contract kind, then reads back the intent
 * Robolectric recorded as started for a result. It checks the intent's MIME types and suggested
 * file names. The second test turns on activity resolution, so no app matches and a toast appears
 * instead.
 */
package app.pdfviewer

import android.app.Activity
import android.content.Intent
import launcher.ResultLauncher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FilePickerActionTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun launch(contract: Int, index: Int): Intent? {
        FilePickerAction(ResultLauncher(activity, contract, 5) {}, activity, index).invoke()
        return shadowOf(activity).nextStartedActivityForResult?.intent
    }

    @Test
    fun launchesEachKindOfInput() {
        val open = launch(ResultLauncher.OPEN_DOCUMENT, 4)!!
        assertArrayEquals(arrayOf("image/*"), open.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))
        assertEquals("application/pdf", launch(ResultLauncher.GET_CONTENT, 3)!!.type)
        val before = System.currentTimeMillis()
        val name = launch(ResultLauncher.CREATE_DOCUMENT, 2)!!.getStringExtra(Intent.EXTRA_TITLE)!!
        // For index 2 the title is annotated_, then the current millis, then .pdf; another index
        // such as 42 gives a scanned_ name.
        val millis = name.removePrefix("annotated_").removeSuffix(".pdf").toLong()
        assertTrue(millis in before..System.currentTimeMillis())
        val other = launch(ResultLauncher.CREATE_DOCUMENT, 42)!!.getStringExtra(Intent.EXTRA_TITLE)!!
        assertTrue(other, other.matches(Regex("scanned_\\d+\\.pdf")))
    }

    @Test
    fun toldWhenNoAppTakesIt() {
        // With activity checking on, an intent that no installed activity handles is not started,
        // so launch returns null.
        shadowOf(activity.application).checkActivities(true)
        assertEquals(null, launch(ResultLauncher.OPEN_DOCUMENT, 0))
        assertEquals("No app can open this", ShadowToast.getTextOfLatestToast())
    }
}
