package lambdas;

import kotlin.jvm.functions.Function3;
import runtime.GroupComposer;

/**
 * Stand-in for Compose's ComposableLambdaKt.composableLambda: the block itself, run on each pass.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Function3 composableLambda(GroupComposer composer, int key, Function3 block) {
        return block;
    }
}
