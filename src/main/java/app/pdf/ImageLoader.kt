package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument

/** What ImageLoader reads when it decodes an image and lays it on a page. */
class ImagesToPdfOptions

class ImageLoader(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun loadBitmap(loader: ImageLoader, uri: Uri, options: ImagesToPdfOptions): Bitmap? = TODO("issue 5")

        @JvmStatic
        fun addImagePage(loader: ImageLoader, document: PDDocument, bitmap: Bitmap, options: ImagesToPdfOptions): Unit =
            TODO("issue 5")
    }
}
