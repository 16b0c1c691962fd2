package x0;

/**
 * Stand-in for a Compose UI event (not served here): E0() gives the state it carries.
 */
public final class o_2 {
    private final Object state;

    public o_2(Object state) {
        this.state = state;
    }

    public Object E0() {
        return state;
    }
}
