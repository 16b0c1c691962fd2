package transitions;

/**
 * Stand-in for Compose's ExitTransition; Views here disappear at once.
 */
public final class ExitEffect {
}
