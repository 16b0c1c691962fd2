package app.pdf

/** Something drawn on one page of a PDF by AnnotationDrawKt. */
abstract class Annotation {
    abstract val pageIndex: Int
}

/** A box in PDF units: x and y are its lower-left corner. */
data class Bounds(
    @JvmField val x: Float,
    @JvmField val y: Float,
    @JvmField val width: Float,
    @JvmField val height: Float,
)

/** A translucent filled box over text. */
data class HighlightAnnotation(
    override val pageIndex: Int,
    @JvmField val bounds: Bounds,
    @JvmField val color: Int,
) : Annotation()

/** drawShape branches on the ordinal: keep the first four in this order. */
enum class ShapeType { RECTANGLE, ELLIPSE, ARROW, LINE }

/** A stroked shape inside its bounds. */
data class ShapeAnnotation(
    override val pageIndex: Int,
    @JvmField val bounds: Bounds,
    @JvmField val color: Int,
    @JvmField val shapeType: ShapeType,
) : Annotation()

/** A stamp's border and label colour and its label. */
enum class StampStyle(@JvmField val color: Int, @JvmField val label: String) {
    APPROVED(-16744448, "APPROVED"),
    DRAFT(-16776961, "DRAFT"),
    CONFIDENTIAL(-65536, "CONFIDENTIAL"),
}
