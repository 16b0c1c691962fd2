/*
 * Pins down equals, hashCode and toString of the app's value types against the data-class formula
 * in hashOf. Several constructors fill in defaults that the hash must include: Stamp's rotation 0,
 * TextBox's font size 12 and black text colour, ImageAnnotation's 150 by 150 size, and
 * WatermarkConfig's trailing 1 and empty list. Floats compare the way Float.compare does. Null
 * fields hash as 0 and still compare equal.
 */
package app.pdf

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The value types' equality rules and their hashes in the field order each names. */
@RunWith(RobolectricTestRunner::class)
class ValueTypesTest {
    /** A Kotlin data class's hash: each field's hash in order, multiplied by 31 in between. */
    private fun hashOf(vararg fields: Any?) = fields.fold(0) { hash, field -> hash * 31 + (field?.hashCode() ?: 0) }

    @Test
    fun annotationsHashTheirFieldsInOrderWithTheirConstants() {
        val stamp = Stamp(1, StampStyle.DRAFT, 10f, 20f, 30f, 40f)
        // The trailing 0f is the default rotation, which toString also shows at the end.
        assertEquals(hashOf(1, StampStyle.DRAFT, 10f, 20f, 30f, 40f, 0f), stamp.hashCode())
        assertEquals(Stamp(1, StampStyle.DRAFT, 10f, 20f, 30f, 40f), stamp)
        assertTrue(stamp.toString().endsWith("height=40.0, rotation=0.0)"))

        val note = StickyNote(2, 1f, 2f, "note", 7, 3f, 4f)
        assertEquals(hashOf(2, 1f, 2f, "note", 7, 3f, 4f), note.hashCode())

        val bounds = Bounds(1f, 2f, 3f, 4f)
        val box = TextBox(0, bounds, "hi", 5)
        // 12f is the default font size and -16777216 is opaque black as an int, the default text
        // colour. The null is the default background, placed before the colour given last.
        assertEquals(hashOf(0, bounds, "hi", 12f, -16777216, null, 5), box.hashCode())
        assertTrue(box.toString().contains("fontSize=12.0, textColor=-16777216, backgroundColor=null"))

        val underline = Underline(1f, 2f, 3f, 4f, 0, 9)
        val strike = Strikethrough(1f, 2f, 3f, 4f, 0, 9)
        // Underline hashes its page index first, before the coordinates, and ends with a default
        // stroke width of 2. Strikethrough hashes the same fields, so the two hashes collide while
        // equality still tells the types apart.
        assertEquals(hashOf(0, 1f, 2f, 3f, 4f, 9, 2f), underline.hashCode())
        assertEquals(underline.hashCode(), strike.hashCode())
        assertNotEquals(underline, strike)
        assertTrue(strike.toString().endsWith("color=9, strokeWidth=2.0)"))
    }

    @Test
    fun floatsCompareLikeFloatCompare() {
        // NaN equals NaN and 0 differs from -0 here, the reverse of == on floats.
        assertEquals(Underline(Float.NaN, 0f, 0f, 0f, 0, 0), Underline(Float.NaN, 0f, 0f, 0f, 0, 0))
        assertNotEquals(Underline(0f, 0f, 0f, 0f, 0, 0), Underline(-0f, 0f, 0f, 0f, 0, 0))
        assertEquals(TextAnnotation("a", Float.NaN, 0f), TextAnnotation("a", Float.NaN, 0f))
        assertNotEquals(TextAnnotation("a", 1f, 0f), TextAnnotation("a", 1f, -0f))
        assertNotEquals(Stamp(0, StampStyle.DRAFT, 0f, 0f, 0f, 0f), Stamp(0, StampStyle.DRAFT, -0f, 0f, 0f, 0f))
    }

    @Test
    fun overlaysAndWatermark() {
        val uri = Uri.parse("content://images/1")
        val image = ImageAnnotation(uri, 90f)
        // The size defaults to 150 by 150 and is hashed between the Uri and the rotation.
        assertEquals(hashOf(uri, 150f, 150f, 90f), image.hashCode())
        assertEquals("Image(imageUri=content://images/1, width=150.0, height=150.0, rotation=90.0)", image.toString())
        val text = TextAnnotation("draft", 12f, 45f)
        assertEquals(hashOf("draft", 12f, 45f), text.hashCode())
        assertEquals("Text(content=draft, fontSize=12.0, rotation=45.0)", text.toString())

        val config = WatermarkConfig(text, WatermarkPosition.CENTER, 0.5f)
        // The hash covers the overlay, the position and the opacity, then a default 1 and an empty
        // list.
        assertEquals(hashOf(text, WatermarkPosition.CENTER, 0.5f, 1, emptyList<Any>()), config.hashCode())
        assertEquals(WatermarkConfig(TextAnnotation("draft", 12f, 45f), WatermarkPosition.CENTER, 0.5f), config)
        // Configs with different kinds of overlay differ even at the same position and opacity.
        assertNotEquals(WatermarkConfig(image, WatermarkPosition.CENTER, 0.5f), config)
    }

    @Test
    fun resultsAndKeys() {
        val analysis = FormAnalysisResult(true, listOf(Text("a"), Radio("b")), 2, 1, null)
        // true enters the hash as 1 rather than as Boolean.hashCode's 1231, so the expected value
        // passes 1.
        assertEquals(hashOf(1, listOf(Text("a"), Radio("b")), 2, 1, null), analysis.hashCode())
        assertEquals(FormAnalysisResult(true, listOf(Text("a"), Radio("b")), 2, 1, null), analysis)
        assertNotEquals(FormAnalysisResult(true, listOf(Text("a")), 2, 1, "x"), analysis)
        // Text and Radio holding the same value are not equal, so equality also checks the exact
        // class.
        assertNotEquals(Text("a") as Any, Radio("a"))

        // UnlockResult hashes its true flag as 1 as well, followed by a 1 and the hash 0 of its
        // null argument.
        assertEquals(hashOf(1, 1, null), UnlockResult(true, null).hashCode())
        assertEquals(hashOf(5L, "abc"), ImageContentKey(5, "abc").hashCode())
        assertNotEquals(ImageContentKey(5, "abc"), ImageContentKey(6, "abc"))
    }

    @Test
    fun valuesWithANullFieldEqualTheirTwinWithEqualHashes() {
        val bounds = Bounds(1f, 2f, 3f, 4f)
        val pairs = listOf(
            TextBox(0, bounds, "a", null) to TextBox(0, bounds, "a", null),
            TextBox(0, null, "a", 5) to TextBox(0, null, "a", 5),
            TextAnnotation(null, 1f, 0f) to TextAnnotation(null, 1f, 0f),
            ImageAnnotation(null, 0f) to ImageAnnotation(null, 0f),
            ImageContentKey(5, null) to ImageContentKey(5, null),
            Radio(null) to Radio(null),
            Text(null) to Text(null),
            FormAnalysisResult(false, null, 0, 0, null) to FormAnalysisResult(false, null, 0, 0, null),
            WatermarkConfig(null, WatermarkPosition.CENTER, 1f) to WatermarkConfig(null, WatermarkPosition.CENTER, 1f),
        )
        // Each pair holds two separately built values with the same null field, so equality and
        // hashing must handle null without throwing.
        for ((value, twin) in pairs) {
            assertEquals(value, twin)
            assertEquals(value.hashCode(), twin.hashCode())
        }
        // A null background and a non-null one still make the values differ.
        assertNotEquals(TextBox(0, bounds, "a", null), TextBox(0, bounds, "a", 5))
    }
}
