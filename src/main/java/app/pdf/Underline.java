/*
 * Immutable underline annotation: a line from startX, startY to endX, endY on one page in an int
 * color, with a constant stroke width of 2.0. It has the same fields and constructor order as
 * Strikethrough, but equals checks the exact class, so the two are never equal. Their hashCode
 * formulas are identical, though, so equal values give equal hashes.
 */
package app.pdf;

public final class Underline extends Annotation {
    public final int pageIndex;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final int color;

    /**
     * The coordinates come first and pageIndex fifth, so the argument order differs from the field
     * order.
     */
    public Underline(float startX, float startY, float endX, float endY, int pageIndex, int color) {
        this.pageIndex = pageIndex;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.color = color;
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
        if (!(obj instanceof Underline)) {
            return false;
        }
        Underline underline = (Underline) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0. The 2.0 term
        // is always true.
        return this.pageIndex == underline.pageIndex && Float.compare(this.startX, underline.startX) == 0 && Float.compare(this.startY, underline.startY) == 0 && Float.compare(this.endX, underline.endX) == 0 && Float.compare(this.endY, underline.endY) == 0 && this.color == underline.color && Float.compare(2.0f, 2.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash mixes pageIndex, then the four coordinates, then color, each step with 31. The
        // constant stroke-width hash is added last.
        return Float.hashCode(2.0f) + formatting.FormatHelpers.mixInt(this.color, helpers.MixHelpers.mixFloat(this.endY, helpers.MixHelpers.mixFloat(this.endX, helpers.MixHelpers.mixFloat(this.startY, helpers.MixHelpers.mixFloat(this.startX, Integer.hashCode(this.pageIndex) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Underline(pageIndex=");
        sb.append(pageIndex);
        sb.append(", startX=");
        sb.append(startX);
        sb.append(", startY=");
        sb.append(startY);
        sb.append(", endX=");
        sb.append(endX);
        sb.append(", endY=");
        sb.append(endY);
        sb.append(", color=");
        return formatting.FormatHelpers.appendTail(sb, color, ", strokeWidth=2.0)");
    }
}
