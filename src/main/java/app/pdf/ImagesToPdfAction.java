/*
 * Builds one PDF from a list of image URIs as a coroutine body and reports progress from 0 to 100
 * through the callback. invokeSuspend loads each image as a bitmap with the loader and options,
 * appends it as a page, and recycles the bitmap. It then saves the document to the content URI
 * outputUri. Failures come back as a ProcessResult carrying a message rather than as an exception.
 * create and invoke copy the five captured values into a fresh instance before the body runs.
 */
package app.pdf;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tom_roush.pdfbox.pdmodel.PDDocument;

import app.pdfviewer.ProgressCallback;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Coroutine lambda of arity 2 whose five final fields are its only inputs; they are set once in
 * the constructor.
 */
public final class ImagesToPdfAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List<Uri> images;
    public final ProgressCallback progressCallback;
    public final ImageLoader loader;
    public final ImagesToPdfOptions options;
    public final Uri outputUri;

    public ImagesToPdfAction(List<Uri> images, ProgressCallback progressCallback, ImageLoader imageLoader, ImagesToPdfOptions imagesToPdfOptions, Uri uri, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.images = images;
        this.progressCallback = progressCallback;
        this.loader = imageLoader;
        this.options = imagesToPdfOptions;
        this.outputUri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        // Each run gets its own instance holding the same inputs, so the coroutine state of one
        // run never lives in the object that create was called on.
        return new ImagesToPdfAction(this.images, this.progressCallback, this.loader, this.options, this.outputUri, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImagesToPdfAction imagesToPdfAction = (ImagesToPdfAction) create(scope, (kotlin.coroutines.Continuation) completion);
        // The scope argument is not kept; the body runs at once with Unit as its resume value.
        return imagesToPdfAction.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if the incoming value carries a failure.
            kotlin.ResultKt.throwOnFailure(obj);
            // An empty list fails before any document exists, so the callback is never called in
            // that case.
            if (this.images.isEmpty()) {
                return new ProcessResult(false, 0, null, "No images provided", 4);
            }
            PDDocument document = null;
            try {
                this.progressCallback.invoke(0);
                document = new PDDocument();
                int size = this.images.size();
                int i = 0;
                for (Uri uri : this.images) {
                    i++;
                    // A null bitmap is skipped: no page is added and no progress is reported for
                    // it, though i still counts it.
                    Bitmap bitmap = ImageLoader.loadBitmap(this.loader, uri, this.options);
                    if (bitmap == null) {
                        continue;
                    }
                    ImageLoader.addImagePage(this.loader, document, bitmap, this.options);
                    // The bitmap is released once its page is added. Progress then uses integer
                    // division over the first 90 points: with 3 images it reports 30, 60, 90, and
                    // with 7 images the first step is 1*90/7 = 12.
                    bitmap.recycle();
                    // adding the pages covers the first 90 percent of the progress
                    this.progressCallback.invoke(i * 90 / size);
                }
                // 95 marks the start of saving, between the last page step (at most 90) and
                // completion.
                this.progressCallback.invoke(95);
                // openOutputStream can return null, in which case no save is attempted.
                OutputStream outputStream = this.loader.context.getContentResolver().openOutputStream(this.outputUri);
                if (outputStream != null) {
                    try {
                        document.save(outputStream);
                        outputStream.flush();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            kotlin.io.CloseableKt.closeFinally(outputStream, th);
                        }
                    }
                    // On the normal path the stream is closed after the flush.
                    outputStream.close();
                }
                document.close();
                this.progressCallback.invoke(100);
                return new ProcessResult(true, document.getNumberOfPages(), this.outputUri, null, 8);
            } catch (IOException e) {
                if (document != null) {
                    document.close();
                }
                return new ProcessResult(false, 0, null, "IO Error: " + e.getMessage(), 4);
            } catch (Exception e) {
                if (document != null) {
                    document.close();
                }
                return new ProcessResult(false, 0, null, "Error: " + e.getMessage(), 4);
            }
        } catch (Throwable t) {
            // Rethrows the throwable unchanged, checked exceptions included, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast does nothing and the original throwable is thrown
        // as is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
