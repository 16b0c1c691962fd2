package app.files

import android.content.Context
import android.net.Uri

object UriHelper {
    /** The provider's display name, else the Uri's last path segment. */
    fun resolveDisplayName(context: Context, uri: Uri): String? = TODO("issue 6")
}
