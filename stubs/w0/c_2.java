package w0;

/**
 * Stand-in for a Compose UI internal (not served here): the value a node's callback is given.
 */
public final class c_2 {
}
