package ui;

/**
 * Stand-in for Compose's Alignment: the Android gravity it stands for.
 */
public final class PointAlignment {
    public final int gravity;

    public PointAlignment(int gravity) {
        this.gravity = gravity;
    }
}
