package helpers;

/**
 * The data-class hash steps: each adds one field's hash to the running hash, then multiplies.
 */
public final class MixHelpers {
    private MixHelpers() {
    }

    public static int mixFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static String concat(String head, long value, String tail) {
        return head + value + tail;
    }
}
