package node;

/**
 * Stand-in for Compose's node factory; the container is made when the measure policy is set.
 */
public final class NodeConstructor {
}
