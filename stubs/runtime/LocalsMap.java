package runtime;

/**
 * Stand-in for Compose's CompositionLocalMap: no locals are provided here.
 */
public final class LocalsMap {
    public static final LocalsMap EMPTY = new LocalsMap();

    private LocalsMap() {
    }
}
