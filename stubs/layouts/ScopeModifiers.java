package layouts;

import ui.UiModifier;

/**
 * Stand-in for ColumnScope.weight(1f): the node takes the column's remaining height.
 */
public final class ScopeModifiers {
    private ScopeModifiers() {
    }

    public static UiModifier fillRemaining(UiModifier modifier) {
        return modifier.weight(1f);
    }
}
