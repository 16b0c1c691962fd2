package layouts;

/**
 * Stand-in for Compose's Arrangement.spacedBy: the gap between children, in dp.
 */
public final class SpacedArrangement {
    public final float spacing;

    public SpacedArrangement(float spacing) {
        this.spacing = spacing;
    }
}
