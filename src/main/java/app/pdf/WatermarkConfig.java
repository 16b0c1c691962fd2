/*
 * Settings for a watermark: overlay content, position and opacity. The only constructor always
 * sets applyToAllPages to true and specificPages to the empty list. Those two fields are therefore
 * the same in every instance, and only type, position and opacity tell configs apart.
 */
package app.pdf;

import java.util.List;

public final class WatermarkConfig {
    public final boolean applyToAllPages;
    public final float opacity;
    public final WatermarkPosition position;
    public final overlay.OverlayContent type;
    /**
     * Raw List, always the Kotlin empty list as built here.
     */
    public final List specificPages;

    public WatermarkConfig(overlay.OverlayContent type, WatermarkPosition position, float opacity) {
        // position must be non-null; type may be null and is hashed with Objects.hashCode.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(position, "position");
        this.type = type;
        this.position = position;
        this.opacity = opacity;
        this.applyToAllPages = true;
        this.specificPages = kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatermarkConfig)) {
            return false;
        }
        WatermarkConfig watermarkConfig = (WatermarkConfig) obj;
        // opacity is compared with Float.compare, so NaN matches NaN.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.type, watermarkConfig.type) && this.position == watermarkConfig.position && Float.compare(this.opacity, watermarkConfig.opacity) == 0 && this.applyToAllPages == watermarkConfig.applyToAllPages && kotlin.jvm.internal.Intrinsics.areEqual(this.specificPages, watermarkConfig.specificPages);
    }

    @Override
    public final int hashCode() {
        // An empty list hashes as 1 under the List contract, and applyToAllPages adds 1 before the
        // final *31.
        return this.specificPages.hashCode() + ((helpers.MixHelpers.mixFloat(this.opacity, (this.position.hashCode() + (java.util.Objects.hashCode(this.type) * 31)) * 31, 31) + (this.applyToAllPages ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "WatermarkConfig(type=" + this.type + ", position=" + this.position + ", opacity=" + this.opacity + ", applyToAllPages=" + this.applyToAllPages + ", specificPages=" + this.specificPages + ")";
    }
}
