package app.pdf

import android.content.Context
import android.net.Uri
import java.io.OutputStream

enum class PageAlignment { TOP_LEFT, TOP_CENTER, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

enum class PageNumberStyle { NUMBERS, PAGE_N, PAGE_N_OF_M, N_OF_M }

/** Where and how page numbers are stamped; offsets and font size are in PDF points. */
data class PageLayout(
    val alignment: PageAlignment,
    val offsetX: Float,
    val offsetY: Float,
    val style: PageNumberStyle,
    val fontSize: Float = 12f,
)

suspend fun runWithPageNumbers(
    onProgress: (Int, Int) -> Unit,
    context: Context,
    sourceUri: Uri,
    layout: PageLayout,
    exporter: PageNumberExporter,
    outputStream: OutputStream,
): Result<Unit> = TODO("issue 3")
