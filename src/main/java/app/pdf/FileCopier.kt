package app.pdf

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.webkit.WebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Copies a file; given a WebView, shows the copy in it. */
class FileCopier {
    suspend fun copyFile(sourceFile: File, targetFile: File, webView: WebView?, context: Context): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                sourceFile.copyTo(targetFile, overwrite = true)
                if (webView != null) {
                    // A WebView is only touched on the main thread; file:// pages need file access.
                    Handler(context.mainLooper).post {
                        webView.settings.allowFileAccess = true
                        webView.loadUrl(Uri.fromFile(targetFile).toString())
                    }
                }
                Unit
            }
        }
}
