package app.pdfviewer

import androidx.compose.runtime.MutableState
import runtime.GroupComposer
import ui.ModifierRoot
import widgets.Widgets

/**
 * The overlay shown while a job runs: a progress indicator over the state's text; variant 15
 * shows the state as a percent.
 */
class OverlayContent(val state: MutableState<*>, val variant: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        composer as GroupComposer
        Widgets.column(ModifierRoot.INSTANCE, composer)
        Widgets.progressIndicator(composer)
        Widgets.text(if (variant == 15) "${state.value}%" else state.value.toString(), composer)
        composer.end(true)
    }
}
