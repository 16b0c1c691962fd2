package app.pdf;

/**
 * Text box on one page. Font size 12.0, text color -16777216 and the null background are
 * constants, so only pageIndex, rect, text and borderColor tell instances apart.
 */
public final class TextBox extends Annotation {
    public final Integer borderColor;
    public final int pageIndex;
    public final Bounds rect;
    public final String text;

    public TextBox(int pageIndex, Bounds rect, String text, Integer borderColor) {
        z3.j_2.f(text, "text");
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
        return this.pageIndex == textBox.pageIndex && this.rect.equals(textBox.rect) && z3.j_2.a(this.text, textBox.text) && Float.compare(12.0f, 12.0f) == 0 && this.borderColor.equals(textBox.borderColor);
    }

    @Override
    public final int hashCode() {
        return this.borderColor.hashCode() + T5.d_2.v(-16777216, D0.x_2.c(12.0f, D0.x_2.d((this.rect.hashCode() + (Integer.hashCode(this.pageIndex) * 31)) * 31, 31, this.text), 31), 961);
    }

    @Override
    public final String toString() {
        return "TextBox(pageIndex=" + this.pageIndex + ", rect=" + this.rect + ", text=" + this.text + ", fontSize=12.0, textColor=-16777216, backgroundColor=null, borderColor=" + this.borderColor + ")";
    }
}
