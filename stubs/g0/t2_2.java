package g0;

/**
 * Stand-in for a Compose material internal (not served here): an entry that belongs to the
 * selection b, which p re-invalidates.
 */
public final class t2_2 {
    public C0_2 b;
}
