/*
 * Each nested callback keeps the arguments it was last given in public fields. A test can drive a
 * PrintDocumentAdapter and then check whether layout finished or was cancelled, and whether
 * writing finished or failed.
 */
package android.print;

/** Test callbacks recording what a PrintDocumentAdapter reports (their constructors are package-private). */
public final class PrintCallbacks {
    public static final class Layout extends PrintDocumentAdapter.LayoutResultCallback {
        public PrintDocumentInfo info;
        public boolean cancelled;

        @Override
        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
            this.info = info;
        }

        @Override
        public void onLayoutCancelled() {
            cancelled = true;
        }
    }

    public static final class Write extends PrintDocumentAdapter.WriteResultCallback {
        /**
         * Stays null when the write fails; error then holds the message instead.
         */
        public PageRange[] pages;
        public CharSequence error;

        @Override
        public void onWriteFinished(PageRange[] pages) {
            this.pages = pages;
        }

        @Override
        public void onWriteFailed(CharSequence error) {
            this.error = error;
        }
    }
}
