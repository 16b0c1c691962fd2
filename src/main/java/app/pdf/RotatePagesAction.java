/*
 * Rotates chosen pages of a PDF read from a content URI and writes the result to a caller-supplied
 * stream, as a coroutine body. invokeSuspend loads the document with temp-file-only memory and
 * rejects page numbers outside 1..page count. It then adds each requested angle to the page's
 * current rotation, checking for cancellation and reporting fractional progress for each map
 * entry. The Outcome wraps either the number of pages actually rotated or a failure, while
 * cancellation is rethrown. The output stream is flushed but not closed here, so whoever supplied
 * it must close it.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.tom_roush.pdfbox.io.MemoryUsageSetting;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class RotatePagesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final OutputStream outputStream;
    /**
     * Held as a Kotlin Lambda but always invoked as a Function1 with a Float fraction.
     */
    public final kotlin.jvm.internal.Lambda progressCallback;
    /**
     * Keys are 1-based page numbers and values are angles in degrees; any integer angle, negative
     * included, is normalized before use.
     */
    public final Map<Integer, Integer> rotations;
    public final Uri uri;
    public final Context context;
    /**
     * Set by create to the scope of the run; invokeSuspend casts it to CoroutineScope for
     * cancellation checks.
     */
    public Object coroutineScope;

    public RotatePagesAction(Context context, Uri uri, Map<Integer, Integer> rotations, OutputStream outputStream, kotlin.jvm.functions.Function1 progressCallback, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.uri = uri;
        this.rotations = rotations;
        this.outputStream = outputStream;
        this.progressCallback = (kotlin.jvm.internal.Lambda) progressCallback;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        RotatePagesAction rotatePagesAction = new RotatePagesAction(this.context, this.uri, this.rotations, this.outputStream, (kotlin.jvm.functions.Function1) this.progressCallback, completion);
        // The scope reaches invokeSuspend only through this field, which an instance built by the
        // constructor alone leaves null.
        rotatePagesAction.coroutineScope = obj;
        return rotatePagesAction;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RotatePagesAction rotatePagesAction = (RotatePagesAction) create(scope, (kotlin.coroutines.Continuation) completion);
        return rotatePagesAction.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.coroutineScope;
            PDDocument document = null;
            Object outcome;
            try {
                // A null stream from the resolver becomes a failed Outcome before anything is
                // loaded.
                InputStream inputStream = this.context.getContentResolver().openInputStream(this.uri);
                if (inputStream == null) {
                    return new result.Outcome(kotlin.ResultKt.createFailure(new IllegalStateException("Cannot open input file")));
                }
                try {
                    // Temp-file-only setup keeps the parsed document's buffers on disk rather than
                    // in the heap. The finally block closes the input stream whether or not load
                    // succeeds.
                    document = PDDocument.load(inputStream, MemoryUsageSetting.setupTempFileOnly());
                } finally {
                    inputStream.close();
                }
                int numberOfPages = document.getNumberOfPages();
                Iterable pageNumbers = this.rotations.keySet();
                // Every out-of-range key is collected so the message lists them all; for example,
                // keys 0 and 9 on a 5-page file give "Invalid page numbers: [0, 9]".
                ArrayList invalidPages = new ArrayList();
                for (Object pageNumber : pageNumbers) {
                    int number = ((Number) pageNumber).intValue();
                    if (number < 1 || number > numberOfPages) {
                        invalidPages.add(pageNumber);
                    }
                }
                // Validation runs before any rotation, so one bad key leaves the document
                // untouched and nothing is written.
                if (!invalidPages.isEmpty()) {
                    outcome = kotlin.ResultKt.createFailure(new IllegalArgumentException("Invalid page numbers: " + invalidPages));
                } else if (this.rotations.isEmpty()) {
                    document.save(this.outputStream);
                    this.outputStream.flush();
                    outcome = 0;
                } else {
                    Iterable entries = this.rotations.entrySet();
                    Iterator it = entries.iterator();
                    int index = 0;
                    int rotatedPages = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        // position is the 1-based count of entries handled so far, used for
                        // progress.
                        int position = index + 1;
                        // index overflow check of the indexed iteration
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Map.Entry entry = (Map.Entry) next;
                        int pageNumber = ((Number) entry.getKey()).intValue();
                        int degrees = ((Number) entry.getValue()).intValue();
                        // Cancellation is checked before each entry. The CancellationException it
                        // throws is rethrown below instead of becoming a failed Outcome.
                        kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
                        // normalize the angle into 0..359
                        int normalized = ((degrees % 360) + 360) % 360;
                        // For example, -90 gives ((-90 % 360) + 360) % 360 = 270, and 720 gives 0.
                        // Zero angles leave the page alone and are not counted.
                        if (normalized != 0) {
                            PDPage page = document.getPage(pageNumber - 1);
                            // The angle is added to the page's existing rotation and wrapped
                            // again: a current 270 plus 180 gives 450 % 360 = 90.
                            page.setRotation((((page.getRotation() + normalized) % 360) + 360) % 360);
                            rotatedPages++;
                        }
                        ((kotlin.jvm.functions.Function1) this.progressCallback).invoke((float) position / this.rotations.size());
                        // Progress was reported for this entry even when its angle was zero; with
                        // four entries the callback receives 0.25, 0.5, 0.75 and 1.0.
                        index = position;
                    }
                    // The document is saved once, after all entries, so a cancellation mid-loop
                    // writes nothing.
                    document.save(this.outputStream);
                    this.outputStream.flush();
                    // The count covers only entries whose normalized angle was non-zero.
                    outcome = rotatedPages;
                }
            } catch (CancellationException e) {
                throw e;
            } catch (Exception e) {
                // Other exceptions, such as IO errors from load or save, become a failed Outcome.
                outcome = kotlin.ResultKt.createFailure(e);
            } finally {
                // Once the document is loaded it is closed on every path, including cancellation
                // and failure.
                if (document != null) {
                    document.close();
                }
            }
            // Failures travel as Result failure values inside Outcome rather than being thrown.
            return new result.Outcome(outcome);
        } catch (Throwable t) {
            // Rethrows the throwable unchanged without wrapping it.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass through undeclared.
        throw (T) thrown;
    }
}
