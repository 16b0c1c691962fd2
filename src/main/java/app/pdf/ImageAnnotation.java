/*
 * Overlay content for an image taken from a Uri, with a rotation. Its 150 by 150 size is a
 * constant: it appears in equality, hashing and toString but is stored in no field.
 */
package app.pdf;

import android.net.Uri;

import java.util.Objects;

import helpers.MixHelpers;
import overlay.OverlayContent;

public final class ImageAnnotation extends OverlayContent {
    public final Uri imageUri;
    public final float rotation;

    public ImageAnnotation(Uri imageUri, float rotation) {
        super();
        this.imageUri = imageUri;
        this.rotation = rotation;
    }

    // Width and height are fixed at 150
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageAnnotation)) {
            return false;
        }
        ImageAnnotation imageAnnotation = (ImageAnnotation) obj;
        // The 150 comparisons always pass, so equality rests on imageUri and rotation.
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Float.hashCode.
        if (!Objects.equals(this.imageUri, imageAnnotation.imageUri) || Float.compare(150.0F, 150.0F) != 0
                || Float.compare(150.0F, 150.0F) != 0
                || Float.compare(this.rotation, imageAnnotation.rotation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = MixHelpers.mixFloat(150.0F, MixHelpers.mixFloat(150.0F, Objects.hashCode(imageUri) * 31, 31), 31);
        return Float.hashCode(rotation) + hash;
    }

    @Override
    public final String toString() {
        return formatting.FormatHelpers.appendTail(new StringBuilder("Image(imageUri=")
                .append(imageUri).append(", width=150.0, height=150.0, rotation="), rotation, ")");
    }
}
