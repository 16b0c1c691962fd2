/*
 * Calls UriHelper.resolveDisplayName for the URI; nothing is returned to the caller.
 */
package app.pdfviewer

import android.content.Context
import android.net.Uri
import app.files.UriHelper

object UriResolver {
    suspend fun resolveUri(context: Context, uri: Uri) {
        UriHelper.resolveDisplayName(context, uri)
    }
}
