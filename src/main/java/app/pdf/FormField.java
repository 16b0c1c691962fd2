package app.pdf;

/**
 * A form field's value: Text or Radio.
 */
public abstract class FormField {
}
