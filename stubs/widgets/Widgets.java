/*
 * Builds plain Android Views for Compose widget calls: containers are pushed onto the composer and
 * filled through the content callback, then their children are spaced with density-scaled margins.
 */
package widgets;


import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import grid.FixedColumns;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import layouts.FixedPadding;
import layouts.SpacedArrangement;
import runtime.GroupComposer;
import ui.ModifierRoot;
import ui.UiModifier;

/**
 * Stand-in for Compose's foundation and material widgets: each becomes a plain Android View in the
 * node being filled. A lazy list or grid lays all its items out at once; its content is handed
 * the composer as its scope and emits the items into it.
 */
public final class Widgets {
    private Widgets() {
    }

    public static String stringResource(int id, GroupComposer composer) {
        return composer.context.getString(id);
    }

    public static void lazyColumn(UiModifier modifier, Object state, FixedPadding contentPadding, SpacedArrangement spacing,
            Object horizontalAlignment, Object flingBehavior, boolean userScrollEnabled, Function1 content,
            GroupComposer composer, int changed, int defaults) {
        // Unlike Compose's LazyColumn, this column does not scroll, and state,
        // horizontalAlignment, flingBehavior and userScrollEnabled are ignored.
        LinearLayout column = new LinearLayout(composer.context);
        column.setOrientation(LinearLayout.VERTICAL);
        fill(column, modifier.padding(contentPadding.left(), contentPadding.top(), contentPadding.right(), contentPadding.bottom()),
                content, composer);
        space(column, 1, spacing.spacing, 0);
    }

    public static void lazyGrid(FixedColumns columns, UiModifier modifier, Object state, FixedPadding contentPadding,
            SpacedArrangement verticalSpacing, SpacedArrangement horizontalSpacing, Object flingBehavior,
            boolean userScrollEnabled, Function1 content, GroupComposer composer, int changed) {
        // Unlike Compose's lazy grid, this grid does not scroll either, and it ignores state,
        // flingBehavior and userScrollEnabled.
        GridLayout grid = new GridLayout(composer.context);
        grid.setColumnCount(columns.count);
        fill(grid, modifier.padding(contentPadding.left(), contentPadding.top(), contentPadding.right(), contentPadding.bottom()),
                content, composer);
        space(grid, columns.count, verticalSpacing.spacing, horizontalSpacing.spacing);
    }

    private static void fill(ViewGroup group, UiModifier modifier, Function1 content, GroupComposer composer) {
        composer.push(group);
        composer.modify(modifier);
        content.invoke(composer);
        composer.end(true);
    }

    /** Spaces items laid out in rows of columns: a top margin from the second row, a left one from the second column. */
    private static void space(ViewGroup group, int columns, float vertical, float horizontal) {
        float density = group.getResources().getDisplayMetrics().density;
        for (int i = 1; i < group.getChildCount(); i++) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) group.getChildAt(i).getLayoutParams();
            params.topMargin = i < columns ? 0 : (int) (vertical * density);
            params.leftMargin = i % columns == 0 ? 0 : (int) (horizontal * density);
        }
    }

    public static TextView text(String text, GroupComposer composer) {
        TextView view = new TextView(composer.context);
        view.setText(text);
        composer.emit(view, ModifierRoot.INSTANCE);
        return view;
    }

    public static Button button(String label, boolean enabled, Function0<?> onClick, GroupComposer composer) {
        Button button = new Button(composer.context);
        button.setText(label);
        button.setEnabled(enabled);
        button.setOnClickListener(view -> onClick.invoke());
        composer.emit(button, ModifierRoot.INSTANCE);
        return button;
    }

    public static void icon(int drawable, GroupComposer composer) {
        ImageView view = new ImageView(composer.context);
        view.setImageResource(drawable);
        composer.emit(view, ModifierRoot.INSTANCE);
    }

    public static void progressIndicator(GroupComposer composer) {
        composer.emit(new ProgressBar(composer.context), ModifierRoot.INSTANCE);
    }

    /** A vertical container for what content emits next, until composer.end(true). */
    public static void column(UiModifier modifier, GroupComposer composer) {
        LinearLayout column = new LinearLayout(composer.context);
        column.setOrientation(LinearLayout.VERTICAL);
        composer.push(column);
        composer.modify(modifier);
    }

}
