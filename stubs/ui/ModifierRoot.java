package ui;

/**
 * Stand-in for Compose's empty Modifier.
 */
public final class ModifierRoot extends UiModifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
    }
}
