package transitions;

/**
 * Stand-in for Compose's EnterTransition; Views here appear at once.
 */
public final class EnterEffect {
}
