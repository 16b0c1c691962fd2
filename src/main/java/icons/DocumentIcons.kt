package icons

import app.pdfviewer.R

object DocumentIcons {
    /** The picture of an empty document the list shows when none is open. */
    @JvmStatic
    fun emptyDocument(): Int = R.drawable.empty_document
}
