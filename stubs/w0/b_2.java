package w0;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a Compose UI node (not served here) whose callback s takes a c_2.
 */
public final class b_2 {
    public final Function1<c_2, ?> s;

    public b_2(Function1<c_2, ?> s) {
        this.s = s;
    }
}
