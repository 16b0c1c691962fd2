package composable;

import runtime.GroupComposer;
import runtime.UpdaterScope;
import ui.UiModifier;

/**
 * Stand-in for the materialized modifier content: lays the node being emitted out.
 */
public final class ComposableBlock {
    public final UiModifier modifier;

    public ComposableBlock(UiModifier modifier) {
        this.modifier = modifier;
    }

    public void invoke(UpdaterScope scope, GroupComposer composer, int changed) {
        composer.modify(modifier);
    }
}
