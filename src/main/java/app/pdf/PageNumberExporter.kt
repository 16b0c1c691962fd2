/*
 * Works out where page-number text goes on a page and how it reads, and starts an IO-dispatched
 * export by handing runWithPageNumbers this instance together with the layout, stream and progress
 * callback.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream

class PageNumberExporter {

    fun computeHeaderPosition(
        pageWidth: Float,
        pageHeight: Float,
        textWidth: Float,
        layout: PageLayout,
    ): Pair<Float, Float> {
        // Left alignments start offsetX from the left edge, right ones end offsetX before the
        // right edge, and centered ones split the spare width; e.g. width 600, text 100, offset 20
        // gives 480 for right and 250 for center.
        val x = when (layout.alignment) {
            PageAlignment.TOP_LEFT,
            PageAlignment.BOTTOM_LEFT,
            -> layout.offsetX
            PageAlignment.TOP_RIGHT,
            PageAlignment.BOTTOM_RIGHT,
            -> pageWidth - layout.offsetX - textWidth
            PageAlignment.TOP_CENTER,
            PageAlignment.BOTTOM_CENTER,
            -> (pageWidth - textWidth) / 2
        }

        // Top alignments use offsetY as given and bottom ones measure it up from the bottom edge;
        // e.g. height 800, offset 30 gives 770.
        val y = when (layout.alignment) {
            PageAlignment.TOP_LEFT,
            PageAlignment.TOP_CENTER,
            PageAlignment.TOP_RIGHT,
            -> layout.offsetY
            PageAlignment.BOTTOM_LEFT,
            PageAlignment.BOTTOM_CENTER,
            PageAlignment.BOTTOM_RIGHT,
            -> pageHeight - layout.offsetY
        }

        return Pair(x, y)
    }

    /**
     * e.g. page 3 of 10 gives "3", "Page 3", "Page 3 of 10" or "3 of 10".
     */
    fun formatPageNumber(pageNumber: Int, totalPages: Int, style: PageNumberStyle): String {
        return when (style) {
            PageNumberStyle.NUMBERS -> pageNumber.toString()
            PageNumberStyle.PAGE_N -> "Page $pageNumber"
            PageNumberStyle.PAGE_N_OF_M -> "Page $pageNumber of $totalPages"
            PageNumberStyle.N_OF_M -> "$pageNumber of $totalPages"
        }
    }

    suspend fun exportWithPageNumbers(
        context: Context,
        sourceUri: Uri,
        outputStream: OutputStream,
        pageLayout: PageLayout,
        onProgress: (Int, Int) -> Unit,
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runWithPageNumbers(onProgress, context, sourceUri, pageLayout, this@PageNumberExporter, outputStream)
    }
}
