package node;

import runtime.GroupComposer;

/**
 * Stand-in for a Compose node setter.
 */
public interface NodeSetter {
    void apply(GroupComposer composer, Object value);
}
