/*
 * Draws the list screen's three bottom-bar buttons, all gated on enabled. Print also needs an
 * entry in documentState, read once per composition. Its click prints through the system
 * PrintManager, with titleState's value as the job name and a PdfPrintAdapter over the entry's
 * local file.
 */
package app.pdfviewer

import android.content.Context
import android.print.PrintManager
import androidx.compose.runtime.MutableState
import app.pdf.SelectedDocument
import app.pdf.ViewerSettings
import kotlinx.coroutines.CoroutineScope
import launcher.ResultLauncher
import model.DocumentEntry
import runtime.GroupComposer
import widgets.Widgets

/**
 * The list screen's bar: open a PDF through the picker, print the open one, and go to the
 * images-to-PDF screen (visibleState).
 */
class ListBottomBarContent(
    val visibleState: MutableState<Boolean>,
    val enabled: Boolean,
    val documentState: MutableState<DocumentEntry?>,
    val onSelect: ResultLauncher,
    val context: Context,
    val onAction: ResultLauncher,
    val coroutineScope: CoroutineScope,
    val fileSize: Long,
    val loadingState: MutableState<Boolean>,
    val expandedState: MutableState<String>,
    val titleState: MutableState<String>,
    val settings: ViewerSettings,
    val selectedItem: SelectedDocument?,
    val countState: MutableState<Int>,
    val itemsState: MutableState<*>,
    val labelState: MutableState<*>,
    val dataState: MutableState<*>,
    val footerState: MutableState<*>,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as GroupComposer
        Widgets.button(Widgets.stringResource(R.string.open_pdf, composer), enabled, FilePickerAction(onSelect, context, 0), composer)
        val document = documentState.value
        // The button is disabled while document is null, which keeps the !! in the click handler
        // from throwing; the handler uses the value captured at this composition.
        Widgets.button(Widgets.stringResource(R.string.print, composer), enabled && document != null, {
            val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // titleState is read when the button is clicked, not at composition, so the job name
            // is whatever title is current then.
            printManager.print(titleState.value, PdfPrintAdapter(context, document!!.file), null)
        }, composer)
        Widgets.button(Widgets.stringResource(R.string.images_to_pdf, composer), enabled, DispatchLambda(true, visibleState, 1), composer)
    }
}
