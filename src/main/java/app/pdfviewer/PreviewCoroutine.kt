/*
 * Passes the source file, target file, web view and context to FileCopier.copyFile and returns its
 * Result unchanged.
 */
package app.pdfviewer

import android.content.Context
import android.webkit.WebView
import app.pdf.FileCopier
import java.io.File

object PreviewCoroutine {
    suspend fun preview(
        loader: FileCopier,
        context: Context,
        webView: WebView,
        sourceFile: File,
        targetFile: File,
    ): Result<Unit> = loader.copyFile(sourceFile, targetFile, webView, context)
}
