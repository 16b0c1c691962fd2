/*
 * Draws the list item from states read fresh on each invocation, emitting title, subtitle and
 * formatted count in that order.
 */
package layouts

import androidx.compose.runtime.MutableState
import app.pdf.SelectedDocument
import app.pdfviewer.R
import model.DocumentEntry
import runtime.GroupComposer
import widgets.Widgets

/** The list's one item: the open document's name, where it is, and its page count. */
class ListContentLambda(
    val documentState: MutableState<DocumentEntry?>,
    val titleState: MutableState<String>,
    val selectedItem: SelectedDocument?,
    val countState: MutableState<Int>,
    val fileSize: Long,
    val subtitleState: MutableState<String>,
    val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        // The scope argument is cast, so it must be the GroupComposer.
        val composer = scope as GroupComposer
        Widgets.text(titleState.value, composer)
        Widgets.text(subtitleState.value, composer)
        // The resource string is used as a format pattern, so it needs an Int specifier such as
        // %d; without one, the count is silently dropped.
        Widgets.text(Widgets.stringResource(R.string.page_count, composer).format(countState.value), composer)
    }
}
