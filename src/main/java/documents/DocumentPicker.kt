/*
 * Both launch overloads go through start, which passes the MIME-type array or single string to the
 * launcher unchanged.
 */
package documents

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import app.pdfviewer.R
import launcher.ResultLauncher

/** Launches a document picker; the launcher's contract turns the input into the intent. */
object DocumentPicker {
    @JvmStatic
    fun launch(launcher: ResultLauncher, mimeTypes: Array<String>, context: Context) = start(launcher, mimeTypes, context)

    @JvmStatic
    fun launch(launcher: ResultLauncher, input: String, context: Context) = start(launcher, input, context)

    private fun start(launcher: ResultLauncher, input: Any, context: Context) {
        try {
            launcher.launch(input)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, R.string.no_app, Toast.LENGTH_SHORT).show()
        }
    }
}
