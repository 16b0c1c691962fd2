package formatting;

/**
 * The data-class hash step for an int field, and the last field of a toString with its tail.
 */
public final class FormatHelpers {
    private FormatHelpers() {
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** A float or int field prints as StringBuilder.append would print it unboxed. */
    public static String appendTail(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }
}
