package app.pdfviewer

/** Told the percent, 0 to 100, of a running job. */
fun interface ProgressCallback {
    fun invoke(percent: Int)
}
