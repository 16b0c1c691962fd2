package materialize;

import composable.ComposableBlock;
import ui.UiModifier;

/**
 * Stand-in for Compose's LayoutKt.materializerOf.
 */
public final class Materializer {
    private Materializer() {
    }

    public static ComposableBlock materializerOf(UiModifier modifier) {
        return new ComposableBlock(modifier);
    }
}
