/*
 * Form-field value naming the selected choice of a radio group, possibly null; equals, hashCode
 * and toString depend only on selected.
 */
package app.pdf;

public final class Radio extends app.pdf.FormField {
    public final String selected;

    public Radio(String selected) {
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Radio) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.selected, ((Radio) obj).selected);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for a null selection, which keeps it consistent with equals,
        // where two nulls compare equal.
        return java.util.Objects.hashCode(this.selected);
    }

    @Override
    public final String toString() {
        return formatting.FormatHelpers.appendTail(new StringBuilder("Radio(selected="), this.selected, ")");
    }
}
