/*
 * Implements Function0 with one class whose invoke runs one of many small actions, chosen by the
 * integer opcode. Each action gets its inputs by casting the untyped target and payload to
 * whatever that opcode expects. Nothing is checked at construction, so a wrong pairing of opcode
 * and arguments only fails as a cast error when invoke runs. Every branch returns Unit except
 * opcode 10, which returns a filtered list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pdfviewer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collection.IdentityArraySet
import app.pdf.ModeOption
import app.pdf.PageNumberStyle
import app.pdf.PositionOption
import app.pdf.QualityOption
import app.pdf.SizeOption
import kotlin.jvm.internal.Ref

class DispatchLambda(
    val target: Any?,
    val payload: Any?,
    val opcode: Int,
) : Function0<Any?> {

    /**
     * These two constructors fix opcodes 4 and 9 to the argument types those branches cast to;
     * every other opcode needs the primary constructor.
     */
    constructor(target: () -> Unit, payload: MutableState<Boolean>) : this(target, payload, 4)
    constructor(target: (SelectableItem) -> Unit, payload: SelectableItem) : this(target, payload, 9)

    /**
     * Any opcode not listed below, including negative ones and anything above 16, falls through to
     * the else branch.
     */
    override fun invoke(): Any? {
        @Suppress("UNCHECKED_CAST")
        when (opcode) {
            0 -> {
                val state = payload as MutableState<PageNumberStyle>
                state.value = target as PageNumberStyle
            }
            // Opcodes 1 and 8 behave the same way: target is written unchanged into the payload
            // state, even when it is null.
            1, 8 -> {
                val state = payload as MutableState<Any?>
                state.value = target
            }
            // The state is read when invoke runs, so the callback gets the latest string, not the
            // one present at construction.
            2 -> {
                val state = payload as MutableState<String>
                val function = target as Function1<String, Unit>
                function.invoke(state.value)
            }
            3 -> {
                val model = target as PdfViewModel
                model.onEvent(LoadingEvent)
                (payload as E0.b_2).a(0)
            }
            // The flag is cleared before the callback runs, so the callback already sees false.
            4 -> {
                (payload as MutableState<Boolean>).value = false
                (target as () -> Unit).invoke()
            }
            // Opcodes 5, 6 and 7 each replace uiState with a copy that changes one field and keeps
            // all the others.
            5 -> {
                val model = target as OptionsViewModel
                val size = payload as SizeOption
                val state = model.uiState
                state.value = state.value.copy(size = size)
            }
            6 -> {
                val model = target as OptionsViewModel
                val mode = payload as ModeOption
                val state = model.uiState
                state.value = state.value.copy(mode = mode)
            }
            7 -> {
                val model = target as OptionsViewModel
                val quality = payload as QualityOption
                val state = model.uiState
                state.value = state.value.copy(quality = quality)
            }
            9 -> {
                val callback = target as (SelectableItem) -> Unit
                callback.invoke(payload as SelectableItem)
            }
            // Keeps the entries whose id is in the selected set, in list order. For example, ids
            // a, b, c with the selection {c, a} give [a, c]. An empty selection gives an empty
            // list.
            10 -> {
                val entries = target as List<SelectableItem>
                val selectedValues = (payload as MutableState<Set<String>>).value
                val filtered = ArrayList<SelectableItem>()
                for (item in entries) {
                    if (item.id in selectedValues) {
                        filtered.add(item)
                    }
                }
                // This is the only branch that returns something other than Unit.
                return filtered
            }
            11 -> {
                val model = target as EditorViewModel
                val position = payload as PositionOption
                val state = model.uiState
                state.value = state.value.copy(position = position)
            }
            12 -> {
                val state = target as g0.a2_2
                // The payload callback is skipped when that Boolean is true or when the payload is
                // null.
                if (!(state.b.value as Boolean)) {
                    (payload as Function0<Unit>?)?.invoke()
                }
            }
            13 -> {
                val action = payload as g0.C0_2
                val currentSelected = action.a
                val pagerState = target as g0.t2_2
                // Nothing happens when target equals action.a; the final call is also skipped when
                // c or its b is null.
                if (pagerState != currentSelected) {
                    action.b.removeAll(g0.p2_2(pagerState, 1))
                    val scope = action.c
                    if (scope != null) {
                        scope.b?.p(scope, null)
                    }
                }
            }
            14 -> {
                val layoutState = payload as j0.b0_2
                val pages = target as List<*>
                // Advances only while the index is below the last page index. With 3 pages, index
                // 2 stays put, and an empty list never advances a non-negative index.
                if (layoutState.d() < pages.size - 1) {
                    layoutState.e(layoutState.d() + 1)
                    layoutState.d()
                }
            }
            15 -> {
                val items = target as IdentityArraySet<*>
                val remaining = items.values
                val count = items.size
                // The loop is bounded by size rather than the length of the values array, so only
                // filled slots are read.
                for (i in 0 until count) {
                    val item = remaining[i]
                    (payload as j0.A_2).w(item as Any)
                }
            }
            16 -> {
                val node = target as w0.b_2
                node.s.invoke(payload as w0.c_2)
            }
            else -> {
                // Any unlisted opcode ends up here and stores the result of payload's E0 into the
                // ObjectRef target.
                val event = payload as x0.o_2
                val newState = event.E0()
                (target as Ref.ObjectRef<Any?>).element = newState
            }
        }
        return Unit
    }
}
