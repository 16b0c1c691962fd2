/*
 * Finds a name to show for a content Uri by querying its provider for the display-name column and
 * reading the first row.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object UriHelper {
    /** The provider's display name, else the Uri's last path segment. */
    fun resolveDisplayName(context: Context, uri: Uri): String? {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing column, an empty cursor or a null value all fall through to the path
            // segment, which can itself be null.
            if (column >= 0 && cursor.moveToFirst()) {
                cursor.getString(column)?.let { return it }
            }
        }
        return uri.lastPathSegment
    }
}
