/*
 * Immutable sticky-note annotation: a non-null text and an int color, placed on one page at x, y
 * with a width and height. The fields are declared in a different order from the constructor.
 * equals, hashCode and toString follow the constructor order, and all seven fields take part in
 * each of them.
 */
package app.pdf;

public final class StickyNote extends Annotation {
    public final float height;
    public final int pageIndex;
    public final String text;
    public final int color;
    public final float width;
    public final float x;
    public final float y;

    public StickyNote(int pageIndex, float x, float y, String text, int color, float width, float height) {
        // text must be non-null; passing null throws at construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.pageIndex = pageIndex;
        this.x = x;
        this.y = y;
        this.text = text;
        this.color = color;
        this.width = width;
        this.height = height;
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
        if (!(obj instanceof StickyNote)) {
            return false;
        }
        StickyNote stickyNote = (StickyNote) obj;
        // The floats are compared with Float.compare, so NaN matches NaN and 0.0 differs from
        // -0.0. text is compared with the null-safe areEqual.
        return this.pageIndex == stickyNote.pageIndex && Float.compare(this.x, stickyNote.x) == 0 && Float.compare(this.y, stickyNote.y) == 0 && kotlin.jvm.internal.Intrinsics.areEqual(this.text, stickyNote.text) && this.color == stickyNote.color && Float.compare(this.width, stickyNote.width) == 0 && Float.compare(this.height, stickyNote.height) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is built inside out. It starts from pageIndex*31 and mixes in x, y, text, color
        // and width in turn, with 31 at each step, and height's Float.hashCode is added last.
        return Float.hashCode(this.height) + helpers.MixHelpers.mixFloat(this.width, formatting.FormatHelpers.mixInt(this.color, helpers.MixHelpers.mixString(helpers.MixHelpers.mixFloat(this.y, helpers.MixHelpers.mixFloat(this.x, Integer.hashCode(this.pageIndex) * 31, 31), 31), 31, this.text), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StickyNote(pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        return formatting.FormatHelpers.appendTail(sb, this.height, ")");
    }
}
