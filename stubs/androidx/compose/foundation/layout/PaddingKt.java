package androidx.compose.foundation.layout;

import layouts.FixedPadding;
import layouts.PaddingSpec;
import ui.UiModifier;

/**
 * Stand-in for Compose foundation's padding (Android's Compose UI is not served here). The int
 * arguments last are Kotlin's default-argument masks: bit 1 leaves horizontal at 0, bit 2 vertical.
 */
public final class PaddingKt {
    private PaddingKt() {
    }

    public static UiModifier padding(UiModifier modifier, PaddingSpec padding) {
        return modifier.padding(padding.left(), padding.top(), padding.right(), padding.bottom());
    }

    public static UiModifier k(UiModifier modifier, float horizontal, float vertical, int defaults) {
        FixedPadding padding = a(horizontal, vertical, defaults);
        return padding(modifier, padding);
    }

    public static FixedPadding a(float horizontal, float vertical, int defaults) {
        return new FixedPadding((defaults & 1) != 0 ? 0 : horizontal, (defaults & 2) != 0 ? 0 : vertical);
    }
}
