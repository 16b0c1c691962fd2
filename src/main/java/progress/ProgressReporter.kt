package progress

/** Told (done, total) as an export writes its pages. */
fun interface ProgressReporter {
    fun onProgress(done: Int, total: Int)
}
