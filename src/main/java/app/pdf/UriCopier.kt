/*
 * Streams a content Uri into a caller-owned OutputStream on the IO dispatcher, returning any
 * failure as a Result. Only the input stream is closed here; the output stays open.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.io.OutputStream

class UriCopier {
    suspend fun copyUriToStream(
        context: Context,
        uri: Uri,
        stream: OutputStream,
        onProgress: (Long) -> Unit
    ): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A null from openInputStream becomes a FileNotFoundException, and so a failed
                // Result.
                val inputStream = context.contentResolver.openInputStream(uri)
                    ?: throw FileNotFoundException(uri.toString())
                inputStream.use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var copied = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        stream.write(buffer, 0, read)
                        // The total keeps running, so reads of 8192 and then 500 bytes report 8192
                        // and then 8692.
                        copied += read
                        // Reports the number of bytes copied so far
                        onProgress(copied)
                    }
                }
            }
        }
    }
}
