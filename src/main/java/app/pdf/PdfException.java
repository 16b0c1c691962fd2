/*
 * Abstract checked base exception for PDF errors such as NotEncryptedException.
 */
package app.pdf;

public abstract class PdfException extends Exception {
}
