/*
 * A coroutine body that reads a PDF from a content Uri, encrypts it with a password and chosen
 * permissions, and writes it to the given OutputStream. It reports progress fractions from 0.1 up
 * to 1.0 through onProgress. A heap check runs first. Exceptions from opening, loading, protecting
 * or saving become a failure Outcome, while Errors propagate. A loaded document is closed on every
 * path.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.ProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import helpers.MixHelpers;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import result.Outcome;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class EncryptPdfJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lambda onProgress;
    public final Context context;
    public final Uri pdfUri;
    public final PdfEncryptionOptions options;
    public final OutputStream output;

    public EncryptPdfJob(Function1 onProgress, Context context, Uri pdfUri, PdfEncryptionOptions options,
            OutputStream output, Continuation completion) {
        super(2, completion);
        this.onProgress = (Lambda) onProgress;
        this.context = context;
        this.pdfUri = pdfUri;
        this.options = options;
        this.output = output;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Each copy captures the same OutputStream, which the copy
        // that runs writes and closes.
        return new EncryptPdfJob((Function1) onProgress, context, pdfUri, options, output, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts from Unit.INSTANCE as the resumed state, which ResultKt.throwOnFailure lets through.
        return ((EncryptPdfJob) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object state) {
        try {
            ResultKt.throwOnFailure(state);
            // Require at least 40 MB of usable heap before loading the document
            Runtime runtime = Runtime.getRuntime();
            // Usable heap is the free space in the current heap plus the room the heap may still
            // grow into. Example: max 256 MB, total 200 MB and free 10 MB give 10 + 56 = 66 MB,
            // which passes. Below 40, the thrown OutOfMemoryError escapes instead of becoming a
            // failure Outcome.
            long unallocated = runtime.maxMemory() - runtime.totalMemory();
            long availableMb = (runtime.freeMemory() + unallocated) / 1048576;
            if (availableMb < 40L) {
                throw new OutOfMemoryError(
                        MixHelpers.concat("Insufficient memory for Encrypt PDF: ", availableMb, "MB available"));
            }
            PDDocument document = null;
            Object result;
            try {
                try {
                    ((Function1) onProgress).invoke(0.1F);
                    InputStream input = context.getContentResolver().openInputStream(pdfUri);
                    if (input == null) {
                        // No document exists yet, so this early failure has nothing to close.
                        return new Outcome(
                                ResultKt.createFailure(new IllegalStateException("Cannot open input file")));
                    }
                    try {
                        document = PDDocument.load(input);
                    } finally {
                        input.close();
                    }
                    ((Function1) onProgress).invoke(0.3F);
                    AccessPermission permission = new AccessPermission();
                    permission.setCanPrint(options.canPrint);
                    permission.setCanExtractContent(options.canExtractContent);
                    permission.setCanModify(options.canModify);
                    // Annotation changes are denied whatever the options say.
                    permission.setCanModifyAnnotations(false);
                    ((Function1) onProgress).invoke(0.5F);
                    String password = options.password;
                    // The password is the user password. The owner password is random and kept nowhere,
                    // so the file opens with only the permissions set above.
                    ProtectionPolicy policy = new StandardProtectionPolicy(UUID.randomUUID().toString(), password, permission);
                    // A 256-bit key length makes PDFBox use AES-256.
                    policy.setEncryptionKeyLength(256);
                    document.protect(policy);
                    ((Function1) onProgress).invoke(0.8F);
                    BufferedOutputStream stream = new BufferedOutputStream(output, 8192);
                    try {
                        document.save(stream);
                    } catch (Throwable saveError) {
                        // Closes the buffer with the save error attached, keeping a second failure
                        // from closing as suppressed. The rethrown error then becomes the failure
                        // result.
                        CloseableKt.closeFinally(stream, saveError);
                        throw saveError;
                    }
                    // Closing the BufferedOutputStream flushes it and also closes the caller's
                    // output.
                    stream.close();
                    ((Function1) onProgress).invoke(1.0F);
                    result = Unit.INSTANCE;
                } catch (Exception e) {
                    // Only Exceptions become a Result failure value. Progress stops at the last
                    // fraction reported.
                    result = ResultKt.createFailure(e);
                }
            } catch (Throwable error) {
                // An Error closes the document here before propagating. The normal and failure
                // paths close it below.
                if (document != null) {
                    document.close();
                }
                throw error;
            }
            if (document != null) {
                document.close();
            }
            return new Outcome(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
