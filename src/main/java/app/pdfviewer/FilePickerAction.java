/*
 * Wraps a zero-argument Kotlin function that, when invoked, hands a stored ResultLauncher and
 * Context to DocumentPicker.launch, with a second argument chosen by a fixed integer index. The
 * constructor fixes the launcher, context and index. Each call to invoke switches on the index and
 * builds either a one-element MIME type array, a single MIME string, or a file name stamped with
 * the current time, then returns Unit. Nothing is kept between calls, so a generated file name is
 * rebuilt on every invocation.
 */
package app.pdfviewer;

import android.content.Context;
import launcher.ResultLauncher;
import documents.DocumentPicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import util.FileNames;

/**
 * Extends Lambda so Kotlin callers can pass an instance wherever a () -> Unit is expected; one
 * class serves many call sites, told apart only by index.
 */
public final class FilePickerAction extends Lambda implements Function0 {
    /**
     * Selects the switch branch: values 0 through 28 each have their own case, and any other
     * value, including negative ones, falls to default.
     */
    public final int index;
    /**
     * Passed unchanged to every launch call; this class never reads it otherwise or replaces it.
     */
    public final ResultLauncher launcher;
    public final Context context;

    public FilePickerAction(ResultLauncher launcher, Context context, int index) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.index = index;
        this.launcher = launcher;
        this.context = context;
    }

    // Each index launches the picker with its own input: MIME types or an output file name.
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                // Kotlin expects Unit from a Function0 that yields nothing; every branch returns
                // it right after launching.
                return Unit.INSTANCE;
            case 1:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 2:
                // The timestamp is read when invoke runs, not when the object is built, so two
                // taps a few milliseconds apart give two different names with the "annotated_"
                // prefix.
                DocumentPicker.launch(this.launcher, FileNames.fileName("annotated_", System.currentTimeMillis(), ".pdf"), this.context);
                return Unit.INSTANCE;
            case 3:
                // Passes the MIME type as a plain String rather than an array, so it goes to the
                // same launch overload as the file-name cases.
                DocumentPicker.launch(this.launcher, "application/pdf", this.context);
                return Unit.INSTANCE;
            case 4:
                DocumentPicker.launch(this.launcher, new String[]{"image/*"}, this.context);
                return Unit.INSTANCE;
            case 5:
                DocumentPicker.launch(this.launcher, new String[]{"image/*"}, this.context);
                return Unit.INSTANCE;
            case 6:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 7:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 8:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 9:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 10:
                DocumentPicker.launch(this.launcher, FileNames.fileName("filled_", System.currentTimeMillis(), ".pdf"), this.context);
                return Unit.INSTANCE;
            case 11:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 12:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 13:
                DocumentPicker.launch(this.launcher, FileNames.fileName("flattened_", System.currentTimeMillis(), ".pdf"), this.context);
                return Unit.INSTANCE;
            case 14:
                DocumentPicker.launch(this.launcher, new String[]{"image/*"}, this.context);
                return Unit.INSTANCE;
            case 15:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 16:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 17:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 18:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 19:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 20:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 21:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 22:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 23:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 24:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 25:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 26:
                DocumentPicker.launch(this.launcher, new String[]{"application/pdf"}, this.context);
                return Unit.INSTANCE;
            case 27:
                DocumentPicker.launch(this.launcher, new String[]{"image/*"}, this.context);
                return Unit.INSTANCE;
            case 28:
                DocumentPicker.launch(this.launcher, FileNames.fileName("scanned_", System.currentTimeMillis(), ".pdf"), this.context);
                return Unit.INSTANCE;
            default:
                // Same body as case 28, so an index outside 0 to 28 still launches with a
                // "scanned_" name instead of throwing.
                DocumentPicker.launch(this.launcher, FileNames.fileName("scanned_", System.currentTimeMillis(), ".pdf"), this.context);
                return Unit.INSTANCE;
        }
    }
}
