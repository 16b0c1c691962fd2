package app.pdf;

/**
 * Where a watermark stands on the page.
 */
public enum WatermarkPosition {
    CENTER,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
