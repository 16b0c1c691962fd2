package E0;

/**
 * Stand-in for a Compose UI internal (not served here): a(index) moves it to that index.
 */
public final class b_2 {
    public int index = -1;

    public void a(int index) {
        this.index = index;
    }
}
