package runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.UiModifier;

/**
 * Stand-in for Compose's Composer (Android's Compose UI is not served here). It builds plain
 * Android Views from what the code emits: each node becomes the container its measure policy
 * makes, added to the node it was emitted in. Every pass inserts anew, so nothing is remembered
 * or skipped; setContent shows the content again after each change of snapshot state.
 */
public final class GroupComposer {
    public final Context context;
    public boolean inserting = true;
    public int compoundKeyHash;
    private final ArrayDeque<ViewGroup> nodes = new ArrayDeque<>();

    public GroupComposer(ViewGroup root) {
        this.context = root.getContext();
        nodes.push(root);
    }

    /** Shows content in root, and shows it anew on the main thread after a state it read changes. */
    public static ObserverHandle setContent(ViewGroup root, Function1<GroupComposer, ?> content) {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean posted = new AtomicBoolean();
        Runnable render = () -> {
            posted.set(false);
            root.removeAllViews();
            content.invoke(new GroupComposer(root));
        };
        ObserverHandle handle = Snapshot.Companion.registerGlobalWriteObserver(state -> {
            // States are written on worker threads too.
            if (posted.compareAndSet(false, true)) {
                handler.post(render);
            }
            return Unit.INSTANCE;
        });
        render.run();
        return handle;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean isSkipping() {
        return false;
    }

    public void startGroup(int key) {
        compoundKeyHash = compoundKeyHash * 31 + key;
    }

    /** Ends a group; ending a node returns to the node it was emitted in. */
    public void end(boolean isNode) {
        if (isNode) {
            nodes.pop();
        }
    }

    public CompositionLocalMap currentLocals() {
        return CompositionLocalMap.Companion.getEmpty();
    }

    public void startNode() {
    }

    public void createNode(node.NodeConstructor factory) {
    }

    public void useNode() {
    }

    public Object rememberedValue() {
        return Composer.Companion.getEmpty();
    }

    public void updateRememberedValue(Object value) {
    }

    public void skipToGroupEnd() {
    }

    /** Adds a leaf view to the node being filled. */
    public void emit(View view, UiModifier modifier) {
        ViewGroup parent = nodes.peek();
        parent.addView(view);
        modifier.applyTo(view, parent);
    }

    /** Adds a container to the node being filled and fills it next, until end(true). */
    public void push(ViewGroup group) {
        nodes.peek().addView(group);
        nodes.push(group);
    }

    /** Lays the node being filled out as modifier says. */
    public void modify(UiModifier modifier) {
        ViewGroup node = nodes.pop();
        modifier.applyTo(node, nodes.peek());
        nodes.push(node);
    }
}
