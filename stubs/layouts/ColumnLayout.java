package layouts;

import android.widget.LinearLayout;

import measure.MeasureRule;
import runtime.GroupComposer;
import ui.PointAlignment;

/**
 * Stand-in for Compose's Column measure policy: a vertical LinearLayout.
 */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasureRule measurePolicy(SpacedArrangement arrangement, PointAlignment alignment, GroupComposer composer) {
        // Ignores arrangement, so children get no gap, unlike Compose's spacedBy.
        return context -> {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(alignment.gravity);
            return column;
        };
    }
}
