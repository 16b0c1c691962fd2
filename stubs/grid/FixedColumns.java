package grid;

/**
 * Stand-in for Compose's GridCells.Fixed: the number of columns.
 */
public final class FixedColumns {
    public final int count;

    public FixedColumns(int count) {
        this.count = count;
    }
}
