/*
 * Draws the grid screen's item list: each invocation reads the current image Uris from the
 * documents state and emits one text widget per image, in list order.
 */
package app.pdfviewer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import launcher.ResultLauncher
import runtime.GroupComposer
import widgets.Widgets

/** The grid's items: each picked image, by the last segment of its Uri. */
class DocumentGridContent(
    val enabled: Boolean,
    val documents: MutableState<List<Uri>>,
    val titleState: MutableState<*>,
    val context: Context,
    val onSelect: ResultLauncher,
    val countState: MutableState<*>,
    val onAction: ResultLauncher,
    val subtitleState: MutableState<*>,
    val loadingState: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        // The scope argument is cast, so it must be the GroupComposer.
        val composer = scope as GroupComposer
        for (image in documents.value) {
            // An opaque Uri has no path segments, so its full string is shown.
            Widgets.text(image.lastPathSegment ?: image.toString(), composer)
        }
    }
}
