/*
 * Hands an existing PDF file to the Android print framework unchanged. onLayout reports a document
 * with no page count, and onWrite streams the file's bytes into the descriptor the framework
 * supplies. The framework calls onLayout before onWrite. Both methods check the cancellation
 * signal first and report through their callbacks, which the code tolerates being null.
 */
package app.pdfviewer;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class PdfPrintAdapter extends PrintDocumentAdapter {
    /**
     * Read in full on every onWrite call, so the file must exist and stay readable until printing
     * ends.
     */
    public final File file;

    /**
     * Only the file is stored; a null context or file throws from the Kotlin null check before any
     * field is set.
     */
    public PdfPrintAdapter(Context context, File file) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // A layout cancelled before it starts reports cancellation and builds no document info.
        if (cancellationSignal != null && cancellationSignal.isCanceled()) {
            if (layoutResultCallback != null) {
                layoutResultCallback.onLayoutCancelled();
                return;
            }
            return;
        }
        // No page count is set, so the count stays unknown to the print framework.
        PrintDocumentInfo printDocumentInfoBuild = new PrintDocumentInfo.Builder("print_output.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        Intrinsics.checkNotNullExpressionValue(printDocumentInfoBuild, "build(...)");
        if (layoutResultCallback != null) {
            // Passing true marks the layout as changed, so the framework goes on to request
            // content through onWrite.
            layoutResultCallback.onLayoutFinished(printDocumentInfoBuild, true);
        }
    }

    @Override
    public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        // Copies the whole file into the print output unless the write is cancelled; both streams are
        // always closed quietly.
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(this.file);
            // A null descriptor makes the FileOutputStream constructor throw NullPointerException;
            // the catch below turns that into onWriteFailed.
            fileOutputStream = new FileOutputStream(parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null);
            // Copies in 1024-byte chunks: a 2500-byte file takes reads of 1024, 1024 and 452, then
            // read returns -1 and the loop ends.
            byte[] buffer = new byte[1024];
            while (true) {
                // A cancelled write reports cancellation and stops; the finally block closes both streams.
                if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                    if (writeResultCallback != null) {
                        writeResultCallback.onWriteCancelled();
                    }
                    return;
                }
                int count = fileInputStream.read(buffer);
                if (count < 0) {
                    break;
                } else {
                    fileOutputStream.write(buffer, 0, count);
                }
            }
            if (writeResultCallback != null) {
                // Reports ALL_PAGES whatever pageRanges asked for, because the bytes are copied
                // without filtering.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }
        } catch (Exception exc) {
            if (writeResultCallback != null) {
                writeResultCallback.onWriteFailed(exc.getLocalizedMessage());
            }
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
