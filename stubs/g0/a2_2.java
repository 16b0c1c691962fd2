package g0;

import androidx.compose.runtime.MutableState;

/**
 * Stand-in for a Compose material internal (not served here): a state whose flag b, while true,
 * keeps its dismiss callback from running.
 */
public final class a2_2 {
    public final MutableState<Boolean> b;

    public a2_2(MutableState<Boolean> b) {
        this.b = b;
    }
}
