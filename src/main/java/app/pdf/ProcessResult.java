package app.pdf;

import android.net.Uri;

/**
 * What a job reports: whether it succeeded, the pages written, the output and an error message.
 */
public final class ProcessResult {
    public final boolean success;
    public final int pageCount;
    public final Uri outputUri;
    public final String errorMessage;

    /**
     * The last argument is Kotlin's default-argument mask: bit 4 leaves outputUri at its default
     * null, and bit 8 errorMessage.
     */
    public ProcessResult(boolean success, int pageCount, Uri outputUri, String errorMessage, int mask) {
        this.success = success;
        this.pageCount = pageCount;
        this.outputUri = (mask & 4) != 0 ? null : outputUri;
        this.errorMessage = (mask & 8) != 0 ? null : errorMessage;
    }
}
