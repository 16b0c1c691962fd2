package layouts;

import android.widget.FrameLayout;

import measure.MeasureRule;
import runtime.GroupComposer;
import ui.PointAlignment;

/**
 * Stand-in for Compose's Box measure policy: a FrameLayout.
 */
public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasureRule measurePolicy(PointAlignment alignment, boolean propagateMinConstraints, GroupComposer composer) {
        return FrameLayout::new;
    }
}
