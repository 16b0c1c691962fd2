package visuals;

import android.widget.FrameLayout;

import kotlin.jvm.functions.Function3;
import runtime.GroupComposer;
import transitions.EnterEffect;
import transitions.ExitEffect;
import ui.UiModifier;

/**
 * Stand-in for Compose's AnimatedVisibility and the material List icon.
 */
public final class VisualKit {
    private VisualKit() {
    }

    /** While visible, a box holding what content emits. */
    public static void animatedVisibility(boolean visible, UiModifier modifier, EnterEffect enter, ExitEffect exit, String label,
            Function3 content, GroupComposer composer, int changed, int defaults) {
        if (!visible) {
            return;
        }
        composer.push(new FrameLayout(composer.context));
        composer.modify(modifier);
        content.invoke(null, composer, 0);
        composer.end(true);
    }

    /** The framework's list icon stands in for material's. */
    public static int emptyListIcon() {
        return android.R.drawable.ic_menu_agenda;
    }
}
