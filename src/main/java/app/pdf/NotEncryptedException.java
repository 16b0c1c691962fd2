/*
 * A PdfException whose getMessage always returns MESSAGE, whichever instance is thrown; INSTANCE
 * is a ready-made shared one.
 */
package app.pdf;

public final class NotEncryptedException extends PdfException {
    public static final NotEncryptedException INSTANCE = new NotEncryptedException();
    public static final String MESSAGE = "PDF is not encrypted";

    public NotEncryptedException() {
    }

    @Override // java.lang.Throwable
    public final String getMessage() {
        return MESSAGE;
    }
}
