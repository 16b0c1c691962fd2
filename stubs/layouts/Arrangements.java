package layouts;

/**
 * Stand-in for Compose's Arrangement.Top: children from the top, with no gap.
 */
public final class Arrangements {
    public static final SpacedArrangement TOP = new SpacedArrangement(0);

    private Arrangements() {
    }
}
