/*
 * Drives DispatchLambda, which takes a target, a payload and an integer opcode, and does something
 * different for each opcode when invoked. Each test builds the objects one opcode uses, runs it
 * and checks what is left behind: state values set, callbacks run, selected items filtered and
 * options copied into view models. The file-level suppression lets the test reach internal Compose
 * members such as IdentityArraySet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pdfviewer

import androidx.compose.runtime.collection.IdentityArraySet
import androidx.compose.runtime.mutableStateOf
import app.pdf.ModeOption
import app.pdf.PageNumberStyle
import app.pdf.PositionOption
import app.pdf.QualityOption
import app.pdf.SizeOption
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    /**
     * The return value is used only for opcode 10, which yields a filtered list.
     */
    private fun run(target: Any?, payload: Any?, opcode: Int) = DispatchLambda(target, payload, opcode).invoke()

    @Test
    fun setsState() {
        val style = mutableStateOf(PageNumberStyle.NUMBERS)
        // Opcode 0 writes the target into the state given as payload.
        run(PageNumberStyle.N_OF_M, style, 0)
        val value = mutableStateOf<Any?>(null)
        run("x", value, 8)
        val ref = Ref.ObjectRef<Any?>()
        run(ref, x0.o_2("s"), 17)
        val pager = j0.b0_2()
        repeat(3) { run(listOf(1, 2), pager, 14) }
        assertEquals(listOf(PageNumberStyle.N_OF_M, "x", "s", 1), listOf(style.value, value.value, ref.element, pager.d()))

        val entry = g0.t2_2()
        val owner = g0.C0_2(null, mutableListOf(), null)
        entry.b = owner
        val other = Any()
        val list = mutableListOf<Any>(entry, other)
        run(entry, g0.C0_2(entry, list, entry), 13)
        run(entry, g0.C0_2(other, list, entry), 13)
        // After the two opcode 13 runs, only other remains in the list, and owner records entry as
        // invalidated.
        assertEquals(listOf(listOf(other), listOf(entry)), listOf(list, owner.invalidated))

        val model = PdfViewModel(RuntimeEnvironment.getApplication())
        val position = E0.b_2()
        run(model, position, 3)
        // Opcode 3 is expected to post LoadingEvent on the model and leave the position's index at
        // 0.
        assertEquals(LoadingEvent to 0, model.events.value to position.index)
    }

    @Test
    fun runsCallbacks() {
        val seen = mutableListOf<Any?>()
        val flag = mutableStateOf(true)
        // false is recorded although the flag starts true, so this two-argument form flips the
        // Boolean state before the callback reads it.
        DispatchLambda({ seen += flag.value }, flag).invoke()
        run({ s: String -> seen += s }, mutableStateOf("name"), 2)
        DispatchLambda({ item: SelectableItem -> seen += item }, SelectableItem("a")).invoke()
        run(g0.a2_2(mutableStateOf(true)), { seen += "kept" }, 12)
        // With a true state the payload callback does not run, and with a false one it does, so
        // only dismissed is recorded.
        run(g0.a2_2(mutableStateOf(false)), { seen += "dismissed" }, 12)
        val node = w0.c_2()
        run(w0.b_2 { seen += it }, node, 16)
        assertEquals(listOf(false, "name", SelectableItem("a"), "dismissed", node), seen)

        val items = IdentityArraySet<Any>().apply { add("p"); add("q") }
        val sink = j0.A_2()
        run(items, sink, 15)
        // Opcode 15 hands every item of the set to the sink; the two are compared as sets, so
        // order is not checked.
        assertEquals(items.toSet(), sink.items.toSet())
    }

    @Test
    fun filtersSelectedInOrder() {
        val items = listOf("a", "b", "c").map(::SelectableItem)
        // The result keeps the list's order, a then c, not the state set's order c, a.
        assertEquals(listOf(items[0], items[2]), run(items, mutableStateOf(setOf("c", "a")), 10))
    }

    @Test
    fun copiesOptions() {
        val options = OptionsViewModel()
        run(options, SizeOption.LARGE, 5)
        run(options, ModeOption.GRAYSCALE, 6)
        run(options, QualityOption.LOW, 7)
        assertEquals(OptionsUiState(SizeOption.LARGE, ModeOption.GRAYSCALE, QualityOption.LOW), options.uiState.value)
        val editor = EditorViewModel()
        run(editor, PositionOption.TOP, 11)
        assertEquals(PositionOption.TOP, editor.uiState.value.position)
    }
}
