package overlay;

/**
 * What a watermark overlays: text (app.pdf.TextAnnotation) or an image (app.pdf.ImageAnnotation).
 */
public abstract class OverlayContent {
}
