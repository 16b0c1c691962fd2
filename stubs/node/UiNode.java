package node;

/**
 * Stand-in for Compose's ComposeUiNode and its companion.
 */
public final class UiNode {
    public static final UiNode COMPANION = new UiNode();

    private UiNode() {
    }
}
