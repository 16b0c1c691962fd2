package ui;

import android.view.Gravity;

/**
 * Stand-in for Compose's Alignment constants.
 */
public final class Alignments {
    /**
     * Android gravity flags, unlike Compose's bias-based alignments.
     */
    public static final PointAlignment START = new PointAlignment(Gravity.START);
    public static final PointAlignment TOP_START = new PointAlignment(Gravity.TOP | Gravity.START);
    public static final PointAlignment CENTER = new PointAlignment(Gravity.CENTER);

    private Alignments() {
    }
}
