package androidx.compose.foundation.layout;

import ui.PointAlignment;
import ui.UiModifier;

/**
 * Stand-in for Compose foundation's BoxScope: align places a child in the box.
 */
public final class BoxScopeInstance {
    public static final BoxScopeInstance INSTANCE = new BoxScopeInstance();

    private BoxScopeInstance() {
    }

    public UiModifier align(UiModifier modifier, PointAlignment alignment) {
        return modifier.align(alignment);
    }
}
