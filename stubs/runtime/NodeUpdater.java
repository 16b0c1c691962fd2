package runtime;

import node.NodeSetter;

/**
 * Stand-in for Compose's Updater.set: hands a value to the node being emitted.
 */
public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void set(GroupComposer composer, Object value, NodeSetter setter) {
        setter.apply(composer, value);
    }
}
