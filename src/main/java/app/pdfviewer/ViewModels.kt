/*
 * State holders for an options screen and an editor screen: each model exposes one MutableState
 * over an immutable data class, whose defaults are the first selection, medium size, colour and
 * medium quality, and bottom position.
 */
package app.pdfviewer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.pdf.ModeOption
import app.pdf.PositionOption
import app.pdf.QualityOption
import app.pdf.SizeOption

/** An entry of a list the user picks from. */
data class SelectableItem(val id: String)

data class OptionsUiState(
    val size: SizeOption = SizeOption.MEDIUM,
    val mode: ModeOption = ModeOption.COLOR,
    val quality: QualityOption = QualityOption.MEDIUM,
)

class OptionsViewModel {
    val uiState: MutableState<OptionsUiState> = mutableStateOf(OptionsUiState())
}

data class EditorUiState(val position: PositionOption = PositionOption.BOTTOM)

class EditorViewModel {
    val uiState: MutableState<EditorUiState> = mutableStateOf(EditorUiState())
}
