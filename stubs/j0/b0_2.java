package j0;

/**
 * Stand-in for a Compose foundation pager state (not served here): d() is the current page and
 * e(page) moves to a page.
 */
public final class b0_2 {
    private int page;

    public int d() {
        return page;
    }

    public void e(int page) {
        this.page = page;
    }
}
