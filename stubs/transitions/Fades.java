package transitions;

/**
 * Stand-in for Compose's fadeIn and fadeOut.
 */
public final class Fades {
    private Fades() {
    }

    /**
     * Ignores animationSpec; Compose's fadeIn animates alpha with it.
     */
    public static EnterEffect fadeIn(Object animationSpec, int defaults) {
        return new EnterEffect();
    }

    public static ExitEffect fadeOut(Object animationSpec, int defaults) {
        return new ExitEffect();
    }
}
