/*
 * Overlay content for text with a font size and rotation. All three fields take part in equality,
 * hashing and toString.
 */
package app.pdf;

import java.util.Objects;

import helpers.MixHelpers;
import overlay.OverlayContent;

public final class TextAnnotation extends OverlayContent {
    public final String content;
    public final float fontSize;
    public final float rotation;

    public TextAnnotation(String content, float fontSize, float rotation) {
        super();
        this.content = content;
        this.fontSize = fontSize;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextAnnotation)) {
            return false;
        }
        TextAnnotation textAnnotation = (TextAnnotation) obj;
        // The floats are compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // consistent with the hash.
        if (!Objects.equals(this.content, textAnnotation.content) || Float.compare(this.fontSize, textAnnotation.fontSize) != 0 || Float.compare(this.rotation, textAnnotation.rotation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The content's hash times 31 is mixed with fontSize through MixHelpers.mixFloat, then the
        // rotation's hash is added. A null content contributes 0.
        int hash = MixHelpers.mixFloat(this.fontSize, Objects.hashCode(this.content) * 31, 31);
        return Float.hashCode(this.rotation) + hash;
    }

    @Override
    public final String toString() {
        return formatting.FormatHelpers.appendTail(new StringBuilder("Text(content=")
                .append(this.content).append(", fontSize=").append(this.fontSize).append(", rotation="),
                this.rotation, ")");
    }
}
