package components

import runtime.GroupComposer
import ui.UiModifier
import widgets.Widgets

object EmptyStates {
    /** Shows icon with a title and a message under it, placed by modifier. */
    @JvmStatic
    fun emptyState(icon: Int, title: String, message: String, modifier: UiModifier, composer: GroupComposer, changed: Int) {
        Widgets.column(modifier, composer)
        Widgets.icon(icon, composer)
        Widgets.text(title, composer)
        Widgets.text(message, composer)
        composer.end(true)
    }
}
