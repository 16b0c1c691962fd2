package material;

import android.widget.LinearLayout;

import kotlin.jvm.functions.Function3;
import runtime.GroupComposer;
import ui.UiModifier;

/**
 * Stand-in for Compose material's BottomAppBar: a horizontal row its content is emitted into.
 */
public final class Bars {
    private Bars() {
    }

    public static void bottomBar(UiModifier modifier, Object containerColor, long contentColor, long tonalColor, int flags,
            float tonalElevation, Object windowInsets, Function3 content, GroupComposer composer, int changed, int defaults) {
        // Ignores colors, elevation and insets, which Compose's BottomAppBar draws and pads with.
        LinearLayout row = new LinearLayout(composer.context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        composer.push(row);
        composer.modify(modifier);
        content.invoke(null, composer, 0);
        composer.end(true);
    }
}
