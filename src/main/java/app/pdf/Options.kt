/*
 * Choice enums that OptionsUiState and EditorUiState hold as selected settings.
 */
package app.pdf

enum class SizeOption { SMALL, MEDIUM, LARGE }

enum class ModeOption { COLOR, GRAYSCALE }

enum class QualityOption { LOW, MEDIUM, HIGH }

enum class PositionOption { TOP, CENTER, BOTTOM }
