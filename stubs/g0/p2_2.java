package g0;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for a Compose material internal lambda (not served here): variant 1 matches the
 * entry it was made with.
 */
public final class p2_2 implements Function1<Object, Boolean> {
    public final Object entry;
    public final int variant;

    public p2_2(Object entry, int variant) {
        this.entry = entry;
        this.variant = variant;
    }

    @Override
    public Boolean invoke(Object item) {
        return item == entry;
    }
}
