package app.pdf

import android.content.Context
import android.webkit.WebView
import java.io.File

/** Copies a file; given a WebView, shows the copy in it. */
class FileCopier {
    suspend fun copyFile(sourceFile: File, targetFile: File, webView: WebView?, context: Context): Result<Unit> =
        TODO("issue 6")
}
