package app.pdf

import android.graphics.Rect

/** One recognised text block and its box, in pixels of the page image it was found in. */
data class TextBlock(val text: String, val box: Rect)
