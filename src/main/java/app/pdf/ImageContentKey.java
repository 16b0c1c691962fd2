/*
 * A value key for image content, built from a byte length and an MD5 string. Two keys are equal
 * only when both parts match, and two null md5 values count as equal.
 */
package app.pdf;

import java.util.Objects;

public final class ImageContentKey {
    public final long length;
    public final String md5;

    public ImageContentKey(long length, String md5) {
        this.length = length;
        this.md5 = md5;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageContentKey)) {
            return false;
        }
        ImageContentKey imageContentKey = (ImageContentKey) other;
        return this.length == imageContentKey.length && Objects.equals(this.md5, imageContentKey.md5);
    }

    @Override
    public final int hashCode() {
        // Example: length 5 with a null md5 hashes to 5 * 31 + 0 = 155.
        return Objects.hashCode(this.md5) + (Long.hashCode(this.length) * 31);
    }

    @Override
    public final String toString() {
        return "ImageContentKey(length=" + this.length + ", md5=" + this.md5 + ')';
    }
}
