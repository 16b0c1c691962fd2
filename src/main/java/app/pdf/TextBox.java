/*
 * Describes a text box annotation whose rect and borderColor may be null, while text is checked
 * non-null. All four stored fields feed equals, hashCode and toString.
 */
package app.pdf;

/**
 * Text box on one page. Font size 12.0, text color black and the null background are
 * constants, so only pageIndex, rect, text and borderColor tell instances apart.
 */
public final class TextBox extends Annotation {
    /**
     * May be null; equals and hashCode go through the null-safe Objects calls for it.
     */
    public final Integer borderColor;
    public final int pageIndex;
    public final Bounds rect;
    public final String text;

    public TextBox(int pageIndex, Bounds rect, String text, Integer borderColor) {
        // text must be non-null; passing null throws at construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.pageIndex = pageIndex;
        this.rect = rect;
        this.text = text;
        this.borderColor = borderColor;
    }

    @Override
    public final int getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextBox)) {
            return false;
        }
        TextBox textBox = (TextBox) obj;
        // rect is compared through Objects.equals, so two null rects count as equal and otherwise
        // Bounds.equals decides.
        return this.pageIndex == textBox.pageIndex && java.util.Objects.equals(this.rect, textBox.rect) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, textBox.text) && Float.compare(12.0f, 12.0f) == 0 && java.util.Objects.equals(this.borderColor, textBox.borderColor);
    }

    @Override
    public final int hashCode() {
        // The constants Color.BLACK and 12.0 are mixed in at fixed points of the chain, and 961 is
        // 31 squared. borderColor's hash, 0 when null, is added last.
        return java.util.Objects.hashCode(this.borderColor) + formatting.FormatHelpers.mixInt(android.graphics.Color.BLACK, helpers.MixHelpers.mixFloat(12.0f, helpers.MixHelpers.mixString((java.util.Objects.hashCode(this.rect) + (Integer.hashCode(this.pageIndex) * 31)) * 31, 31, this.text), 31), 961);
    }

    @Override
    public final String toString() {
        // -16777216 is the int value of Color.BLACK, the same constant mixed into hashCode.
        return "TextBox(pageIndex=" + this.pageIndex + ", rect=" + this.rect + ", text=" + this.text + ", fontSize=12.0, textColor=-16777216, backgroundColor=null, borderColor=" + this.borderColor + ")";
    }
}
