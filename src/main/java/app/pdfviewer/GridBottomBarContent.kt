/*
 * Draws the grid screen's two bottom-bar buttons. The add button wraps the image picker,
 * selectedItem, in a FilePickerAction. The create button wraps the output-file picker, onAction,
 * the same way. Both buttons are enabled only while expandedState is false.
 */
package app.pdfviewer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.pdf.PageSettings
import kotlinx.coroutines.CoroutineScope
import launcher.ResultLauncher
import runtime.GroupComposer
import widgets.Widgets

/**
 * The grid screen's bar: add an image through the picker (selectedItem), and make a PDF of the
 * images, asking for the output file through onAction.
 */
class GridBottomBarContent(
    val variant: Int,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val onAction: ResultLauncher,
    val selectedItem: ResultLauncher,
    val itemsState: MutableState<*>,
    val documents: MutableState<List<Uri>>,
    val expandedState: MutableState<Boolean>,
    val visibleState: MutableState<Int>,
    val subtitleState: MutableState<*>,
    val loadingState: MutableState<*>,
    val labelState: MutableState<*>,
    val dataState: MutableState<*>,
    val footerState: MutableState<*>,
    val settings: MutableState<*>,
    val pageSettings: PageSettings,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // The composer argument is cast, so callers must pass a GroupComposer or this throws
        // ClassCastException.
        composer as GroupComposer
        // Both buttons share this flag, so they disable together while expandedState is true and
        // re-enable together when it clears.
        val idle = !expandedState.value
        Widgets.button(Widgets.stringResource(R.string.add_images, composer), idle, FilePickerAction(selectedItem, context, 4), composer)
        Widgets.button(Widgets.stringResource(R.string.create_pdf, composer), idle, FilePickerAction(onAction, context, 28), composer)
    }
}
