package layouts;

/**
 * Stand-in for Compose's fixed PaddingValues: horizontal on the left and right, vertical on top
 * and bottom, in dp.
 */
public final class FixedPadding implements PaddingSpec {
    public final float horizontal;
    public final float vertical;

    public FixedPadding(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public float left() {
        return horizontal;
    }

    public float top() {
        return vertical;
    }

    public float right() {
        return horizontal;
    }

    public float bottom() {
        return vertical;
    }
}
