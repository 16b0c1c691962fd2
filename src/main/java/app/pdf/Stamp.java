/*
 * Immutable stamp annotation of a given StampStyle, placed on one page at x, y with a width and
 * height. Equality, hashing and the text form all treat rotation as the constant 0.0, so only the
 * six stored fields tell stamps apart.
 */
package app.pdf;

public final class Stamp extends Annotation {
    public final int pageIndex;
    public final StampStyle stampType;
    public final float x;
    public final float y;
    public final float width;
    public final float height;

    public Stamp(int pageIndex, StampStyle stampType, float x, float y, float width, float height) {
        // stampType must be non-null; passing null throws at construction.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stampType, "stampType");
        this.pageIndex = pageIndex;
        this.stampType = stampType;
        this.x = x;
        this.y = y;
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
        if (!(obj instanceof Stamp)) {
            return false;
        }
        // Float.compare is used instead of == for the floats, so NaN equals NaN and 0.0 differs
        // from -0.0, in line with Float.hashCode.
        Stamp stamp = (Stamp) obj;
        // the rotation is always 0.0
        return this.pageIndex == stamp.pageIndex && this.stampType == stamp.stampType && Float.compare(this.x, stamp.x) == 0 && Float.compare(this.y, stamp.y) == 0 && Float.compare(this.width, stamp.width) == 0 && Float.compare(this.height, stamp.height) == 0 && Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        // pageIndex*31 plus the stampType hash seeds a chain of MixHelpers.mixFloat calls over x,
        // y, width and height, each with 31. The constant rotation's hash is added last.
        return Float.hashCode(0.0f) + helpers.MixHelpers.mixFloat(this.height, helpers.MixHelpers.mixFloat(this.width, helpers.MixHelpers.mixFloat(this.y, helpers.MixHelpers.mixFloat(this.x, (this.stampType.hashCode() + (Integer.hashCode(this.pageIndex) * 31)) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Stamp(pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", stampType=");
        sb.append(this.stampType);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        // The text ends with rotation=0.0 even though no such field is stored.
        return formatting.FormatHelpers.appendTail(sb, this.height, ", rotation=0.0)");
    }
}
