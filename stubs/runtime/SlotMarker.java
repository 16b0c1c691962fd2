package runtime;

/**
 * Stand-in for Compose's Composer.Empty: what rememberedValue gives when nothing is remembered.
 */
public final class SlotMarker {
    public static final SlotMarker EMPTY = new SlotMarker();

    private SlotMarker() {
    }
}
