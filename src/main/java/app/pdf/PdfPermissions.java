package app.pdf;

/**
 * The permissions a PDF had before it was unlocked.
 */
public final class PdfPermissions {
}
