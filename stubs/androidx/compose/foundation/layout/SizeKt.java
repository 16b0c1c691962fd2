package androidx.compose.foundation.layout;

import ui.UiModifier;

/**
 * Stand-in for Compose foundation's fillMaxSize (d) and fillMaxWidth (e).
 */
public final class SizeKt {
    private SizeKt() {
    }

    public static UiModifier d(UiModifier modifier) {
        return modifier.fill(true, true);
    }

    public static UiModifier e(UiModifier modifier, float fraction) {
        return modifier.fill(true, false);
    }
}
