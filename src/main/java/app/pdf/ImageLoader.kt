package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.IOException
import kotlin.math.min

/** How ImageLoader lays an image on a page: each page has pageSize, and the image is fitted inside margin points. */
class ImagesToPdfOptions(
    val pageSize: PDRectangle = PDRectangle.A4,
    val margin: Float = 0f,
)

class ImageLoader(@JvmField val context: Context) {
    companion object {
        /** Decodes the image at uri through the content resolver; null when it can't be read or decoded. */
        @JvmStatic
        fun loadBitmap(loader: ImageLoader, uri: Uri, options: ImagesToPdfOptions): Bitmap? = try {
            loader.context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }

        /** Adds one page holding the bitmap, scaled to fit inside the margins and centred. */
        @JvmStatic
        fun addImagePage(loader: ImageLoader, document: PDDocument, bitmap: Bitmap, options: ImagesToPdfOptions) {
            val margin = options.margin
            val pageSize = options.pageSize
            val page = PDPage(pageSize)
            document.addPage(page)
            val image = LosslessFactory.createFromImage(document, bitmap)
            val scale = min(
                (pageSize.width - 2 * margin) / bitmap.width,
                (pageSize.height - 2 * margin) / bitmap.height,
            )
            val width = bitmap.width * scale
            val height = bitmap.height * scale
            PDPageContentStream(document, page).use {
                it.drawImage(image, (pageSize.width - width) / 2, (pageSize.height - height) / 2, width, height)
            }
        }
    }
}
