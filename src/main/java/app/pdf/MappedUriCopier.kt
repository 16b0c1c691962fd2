/*
 * Moves rotatePages onto the IO dispatcher and returns its outcome as a Result, so failures come
 * back as values rather than exceptions.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

class MappedUriCopier {
    @JvmName("copyUriToStreamWithMap")
    suspend fun copyUriToStreamWithMap(
        context: Context,
        inUri: Uri,
        outStream: OutputStream,
        pageRotationMap: Map<Int, Int>,
        onProgress: (Int) -> Unit
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // runCatching catches every Throwable, including CancellationException, so
            // cancellation also arrives as a failed Result.
            runCatching {
                rotatePages(
                    context,
                    inUri,
                    pageRotationMap,
                    outStream,
                    onProgress
                )
            }
        }
    }
}
