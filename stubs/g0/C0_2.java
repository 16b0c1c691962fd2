package g0;

import java.util.List;

/**
 * Stand-in for a Compose material internal (not served here): a selection with its current entry
 * a, the entries b it tracks and the entry c whose owner is told of a change through p.
 */
public final class C0_2 {
    public final Object a;
    public final List<Object> b;
    public final t2_2 c;
    public final List<Object> invalidated = new java.util.ArrayList<>();

    public C0_2(Object a, List<Object> b, t2_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Records that scope changed; instance is what changed in it, or null for all of it. */
    public void p(t2_2 scope, Object instance) {
        invalidated.add(scope);
    }
}
