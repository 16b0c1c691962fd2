package helpers;

import composable.ComposableBlock;
import node.NodeSetter;
import runtime.GroupComposer;
import runtime.NodeUpdater;
import runtime.UpdaterScope;

/**
 * Stand-in for the Compose helpers the compiled screens share.
 */
public final class FileNames {
    private FileNames() {
    }

    public static void updateKeyHash(int hash, GroupComposer composer, int value, NodeSetter setter) {
        composer.updateRememberedValue(hash);
        NodeUpdater.set(composer, value, setter);
    }

    /** Lays the node out, then opens the group its children are emitted in. */
    public static void invokeContent(int changed, ComposableBlock content, UpdaterScope scope, GroupComposer composer, int key) {
        content.invoke(scope, composer, changed);
        composer.startGroup(key);
    }

    /** Ends four groups; a true one is a node. */
    public static void closeGroups(GroupComposer composer, boolean first, boolean second, boolean third, boolean fourth) {
        composer.end(first);
        composer.end(second);
        composer.end(third);
        composer.end(fourth);
    }
}
