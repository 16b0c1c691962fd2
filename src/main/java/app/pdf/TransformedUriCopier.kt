/*
 * Runs encryptPdf on the IO dispatcher and returns success or the caught exception as a Result
 * rather than throwing.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

class TransformedUriCopier {
    suspend fun copyUriToStreamWithTransform(context: Context, inputUri: Uri, outputStream: OutputStream, options: PdfEncryptionOptions, onProgress: (Int) -> Unit): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The argument order differs from this method's parameters: onProgress comes
                // first.
                encryptPdf(onProgress, context, inputUri, options, outputStream)
            }
        }
    }
}
