package app.pdf

import android.net.Uri

/** The PDF the user picked last, before and while it loads. */
data class SelectedDocument(val uri: Uri)

/** How the viewer opens a document: the password of an encrypted one, if any. */
data class ViewerSettings(val documentKey: String? = null)

/** How images are laid on the pages of a new PDF. */
data class PageSettings(val options: ImagesToPdfOptions = ImagesToPdfOptions())
