/*
 * Form-field value holding free text, possibly null; two Text values are equal when their strings
 * are equal, two nulls included.
 */
package app.pdf;

public final class Text extends app.pdf.FormField {
    public final String value;

    public Text(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Text) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.value, ((Text) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null value hashes to 0, consistent with equals.
        return java.util.Objects.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return formatting.FormatHelpers.appendTail(new StringBuilder("Text(value="), this.value, ")");
    }
}
