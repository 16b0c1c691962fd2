package node;

import measure.MeasureRule;

/**
 * Stand-in for ComposeUiNode's constructor and setters: setting the measure policy adds the
 * container it makes; locals and the key hash change nothing in a View.
 */
public final class NodeOps {
    public static final NodeConstructor CONSTRUCTOR = new NodeConstructor();
    public static final NodeSetter SET_MEASURE_POLICY =
            (composer, value) -> composer.push(((MeasureRule) value).createView(composer.context));
    public static final NodeSetter SET_LOCALS = (composer, value) -> {
    };
    public static final NodeSetter SET_KEY_HASH = (composer, value) -> {
    };

    private NodeOps() {
    }
}
