/*
 * Emits the padded body of a screen in one of two layouts, chosen by the variant the constructor
 * sets. Variant 0 shows one selected document as a lazy list; variant 1 shows a document list as a
 * three-column grid. invoke receives padding, a composer and change flags. It emits a column
 * holding a box and a full-width bottom bar; the box holds an empty state or the content, plus a
 * fading overlay. The mutable states are shared with the nested content lambdas it creates. invoke
 * returns Unit.
 */
package app.pdfviewer;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Super call 3 gives the lambda arity three, matching invoke's three arguments.
 */
public final class PrintContentLambda extends Lambda implements Function3 {
    /**
     * 0 from the first constructor, 1 from the second; invoke handles any non-zero value with the
     * variant 1 branch.
     */
    public final int variant;
    public final androidx.compose.runtime.MutableState documentState;
    public final androidx.compose.runtime.MutableState titleState;
    /**
     * Holds a SelectedDocument in variant 0 and a ResultLauncher in variant 1; invoke casts it to
     * the type of its own branch.
     */
    public final Object selectedItem;
    public final androidx.compose.runtime.MutableState countState;
    public final androidx.compose.runtime.MutableState subtitleState;
    /**
     * Holds a Long in variant 0 and a PageSettings in variant 1, cast per branch like
     * selectedItem.
     */
    public final Object pageRange;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState expandedState;
    public final androidx.compose.runtime.MutableState visibleState;
    public final boolean enabled;
    public final launcher.ResultLauncher onSelect;
    public final Context context;
    public final launcher.ResultLauncher onAction;
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    /**
     * A ViewerSettings for variant 0 and a MutableState for variant 1.
     */
    public final Object settings;
    public final androidx.compose.runtime.MutableState itemsState;
    public final androidx.compose.runtime.MutableState labelState;
    public final androidx.compose.runtime.MutableState dataState;
    public final androidx.compose.runtime.MutableState footerState;

    /**
     * Variant 0 constructor; its argument types are the ones the case 0 branch casts selectedItem,
     * pageRange and settings back to.
     */
    public PrintContentLambda(androidx.compose.runtime.MutableState documentState, androidx.compose.runtime.MutableState titleState, app.pdf.SelectedDocument selectedItem, androidx.compose.runtime.MutableState countState, androidx.compose.runtime.MutableState subtitleState, Long pageRange, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState expandedState, androidx.compose.runtime.MutableState visibleState,
            boolean enabled, launcher.ResultLauncher onSelect, Context context, launcher.ResultLauncher onAction, kotlinx.coroutines.CoroutineScope coroutineScope, app.pdf.ViewerSettings settings,
            androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState labelState,
            androidx.compose.runtime.MutableState dataState, androidx.compose.runtime.MutableState footerState) {
        super(3);
        this.variant = 0;
        this.documentState = documentState;
        this.titleState = titleState;
        this.selectedItem = selectedItem;
        this.countState = countState;
        this.subtitleState = subtitleState;
        this.pageRange = pageRange;
        this.loadingState = loadingState;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.context = context;
        this.onAction = onAction;
        this.coroutineScope = coroutineScope;
        this.settings = settings;
        this.itemsState = itemsState;
        this.labelState = labelState;
        this.dataState = dataState;
        this.footerState = footerState;
    }

    /**
     * Variant 1 constructor; its parameters come in a different order from the first, and
     * selectedItem, pageRange and settings receive the types the default branch casts to.
     */
    public PrintContentLambda(androidx.compose.runtime.MutableState documentState, boolean enabled, androidx.compose.runtime.MutableState titleState, Context context,
            launcher.ResultLauncher onSelect,
            androidx.compose.runtime.MutableState countState, launcher.ResultLauncher onAction, androidx.compose.runtime.MutableState subtitleState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState expandedState, androidx.compose.runtime.MutableState visibleState, androidx.compose.runtime.MutableState itemsState, launcher.ResultLauncher selectedItem,
            kotlinx.coroutines.CoroutineScope coroutineScope, app.pdf.PageSettings pageRange, androidx.compose.runtime.MutableState labelState, androidx.compose.runtime.MutableState dataState,
            androidx.compose.runtime.MutableState footerState, androidx.compose.runtime.MutableState settings) {
        super(3);
        this.variant = 1;
        this.documentState = documentState;
        this.enabled = enabled;
        this.titleState = titleState;
        this.context = context;
        this.onSelect = onSelect;
        this.countState = countState;
        this.onAction = onAction;
        this.subtitleState = subtitleState;
        this.loadingState = loadingState;
        this.expandedState = expandedState;
        this.visibleState = visibleState;
        this.itemsState = itemsState;
        this.selectedItem = selectedItem;
        this.coroutineScope = coroutineScope;
        this.pageRange = pageRange;
        this.labelState = labelState;
        this.dataState = dataState;
        this.footerState = footerState;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Both branches build the same column, box and bottom-bar skeleton and differ only in the
        // box content, the overlay condition and the bottom bar lambda.
        switch (variant) {
            case 0 -> {
                layouts.PaddingSpec paddingValues = (layouts.PaddingSpec) obj;
                runtime.GroupComposer composer = (runtime.GroupComposer) obj2;
                // The third argument must be a Number or the cast throws ClassCastException.
                int changeFlags = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(paddingValues, "paddingValues");
                // When the bits masked by 14 are zero, the caller left the padding's change state
                // open, so the composer is asked and the flags gain 4 if it changed and 2 if not.
                if ((changeFlags & 14) == 0) {
                    changeFlags |= composer.changed(paddingValues) ? 4 : 2;
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((changeFlags & 91) != 18 || !composer.isSkipping()) {
                    ui.ModifierRoot modifier = ui.ModifierRoot.INSTANCE;


                    ui.UiModifier paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.d(modifier), paddingValues);
                    // Every startGroup here must be matched by an end or closeGroups call further
                    // down, or the composer's group structure breaks.
                    composer.startGroup(-483455358);
                    measure.MeasureRule columnPolicy = layouts.ColumnLayout.measurePolicy(layouts.Arrangements.TOP, ui.Alignments.START, composer);
                    composer.startGroup(-1323940314);
                    int compositeKeyHash = composer.compoundKeyHash;
                    androidx.compose.runtime.CompositionLocalMap locals = composer.currentLocals();
                    node.UiNode.COMPANION.getClass();
                    node.NodeConstructor factory = node.NodeOps.CONSTRUCTOR;
                    composable.ComposableBlock content = materialize.Materializer.materializerOf(paddedModifier);
                    composer.startNode();
                    // On first composition a new layout node is made from the factory; on later
                    // passes the node already in place is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    node.NodeSetter setPolicy = node.NodeOps.SET_MEASURE_POLICY;
                    runtime.NodeUpdater.set(composer, columnPolicy, setPolicy);
                    node.NodeSetter setLocals = node.NodeOps.SET_LOCALS;
                    runtime.NodeUpdater.set(composer, locals, setLocals);
                    node.NodeSetter setKeyHash = node.NodeOps.SET_KEY_HASH;
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current compound key hash.
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        helpers.FileNames.updateKeyHash(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
                    }
                    helpers.FileNames.invokeContent(0, content, new runtime.UpdaterScope(composer), composer, 2058660585);

                    // The box is the column's first child; the bottom bar emitted after the box is
                    // closed becomes the column's second child, below it.
                    ui.UiModifier boxModifier = androidx.compose.foundation.layout.SizeKt.e(layouts.ScopeModifiers.fillRemaining(modifier), 1.0f);

                    composer.startGroup(733328855);
                    measure.MeasureRule boxPolicy = layouts.BoxLayout.measurePolicy(ui.Alignments.TOP_START, false, composer);
                    composer.startGroup(-1323940314);
                    int compositeKeyHash2 = composer.compoundKeyHash;
                    androidx.compose.runtime.CompositionLocalMap locals2 = composer.currentLocals();
                    composable.ComposableBlock content2 = materialize.Materializer.materializerOf(boxModifier);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    runtime.NodeUpdater.set(composer, boxPolicy, setPolicy);
                    runtime.NodeUpdater.set(composer, locals2, setLocals);
                    if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(compositeKeyHash2))) {
                        helpers.FileNames.updateKeyHash(compositeKeyHash2, composer, compositeKeyHash2, setKeyHash);
                    }
                    helpers.FileNames.invokeContent(0, content2, new runtime.UpdaterScope(composer), composer, 2058660585);

                    androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                    // A null document gives the empty state with two string resources, centred in
                    // the box; otherwise the list is shown.
                    model.DocumentEntry document = (model.DocumentEntry) documentState.getValue();
                    ui.PointAlignment center = ui.Alignments.CENTER;
                    if (document == null) {
                        composer.startGroup(-2012768656);
                        components.EmptyStates.emptyState(icons.DocumentIcons.emptyDocument(), widgets.Widgets.stringResource(2131624327, composer), widgets.Widgets.stringResource(2131624078, composer), boxScope.align(modifier, center), composer, 0);
                        composer.end(false);
                    } else {
                        composer.startGroup(-2012768285);

                        ui.UiModifier filledModifier = androidx.compose.foundation.layout.SizeKt.d(modifier);

                        ui.UiModifier listModifier = androidx.compose.foundation.layout.PaddingKt.k(filledModifier, 16, 0, 2);
                        layouts.SpacedArrangement spacing = new layouts.SpacedArrangement(16);
                        layouts.FixedPadding contentPadding = androidx.compose.foundation.layout.PaddingKt.a(0, 16, 1);
                        composer.startGroup(-568225417);
                        // The list content lambda is rebuilt only when one of the six captured
                        // values changes or nothing has been remembered yet; otherwise the
                        // remembered instance is reused across recompositions.
                        boolean changed = composer.changed(documentState) | composer.changed(titleState) | composer.changed(selectedItem) | composer.changed(countState) | composer.changed(subtitleState) | composer.changed(pageRange);
                        Object listContent = composer.rememberedValue();
                        if (changed || listContent == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            // The casts depend on this object coming from the variant 0
                            // constructor; an object from the other constructor would throw
                            // ClassCastException here.
                            listContent = new layouts.ListContentLambda(documentState, titleState, (app.pdf.SelectedDocument) selectedItem, countState, (Long) pageRange, subtitleState, 2);
                            composer.updateRememberedValue(listContent);
                        }

                        composer.end(false);
                        // Lazy column with 16-unit spacing between items and the content padding
                        // built above.
                        widgets.Widgets.lazyColumn(listModifier, null, contentPadding, spacing, null, null, false, (Function1) listContent, composer, 24966, 234);

                        composer.end(false);
                    }

                    // This group is opened whether or not loading is true, so the same group
                    // sequence is produced in both cases.
                    composer.startGroup(489214403);
                    Boolean loading = (Boolean) loadingState.getValue();
                    // loadingState must hold a non-null Boolean, since unboxing null throws
                    // NullPointerException.
                    if (loading.booleanValue()) {
                        transitions.EnterEffect enter = transitions.Fades.fadeIn(null, 3);
                        transitions.ExitEffect exit = transitions.Fades.fadeOut(null, 3);
                        // The visibility argument is the constant true, so the enclosing if
                        // decides whether the overlay exists; its content reads expandedState.
                        visuals.VisualKit.animatedVisibility(true, boxScope.align(modifier, center), enter, exit, null, lambdas.ComposableLambdas.composableLambda(composer, -1682885058, new OverlayContent(expandedState, 9)), composer, 200070, 16);
                    }

                    // Closes the groups of the box opened above, so the bar below is emitted in
                    // the column rather than inside the box.
                    helpers.FileNames.closeGroups(composer, false, false, true, false);
                    composer.end(false);

                    ui.UiModifier barModifier = androidx.compose.foundation.layout.SizeKt.e(modifier, 1.0f);
                    // The bottom bar lambda is created on every pass that is not skipped and
                    // captures most of the shared state, casting settings, selectedItem and
                    // pageRange to their variant 0 types.
                    material.Bars.bottomBar(barModifier, null, 0L, 0L, 3, 0.0f, null,
                            lambdas.ComposableLambdas.composableLambda(composer, 1840190377,
                            new ListBottomBarContent(visibleState, enabled, documentState, onSelect, context, onAction, coroutineScope, (Long) pageRange, loadingState, expandedState, titleState, (app.pdf.ViewerSettings) settings, (app.pdf.SelectedDocument) selectedItem, countState, itemsState, labelState, dataState, footerState)),
                            composer, 12607494, 110);
                    // Closes the column's groups, balancing the column group opened at the start
                    // of this branch.
                    helpers.FileNames.closeGroups(composer, false, true, false, false);
                } else {
                    // When skipped, the composer keeps what was emitted before and nothing in this
                    // branch runs.
                    composer.skipToGroupEnd();
                }
            }
            default -> {
                // Runs for variant 1 and for any other non-zero variant, with the same argument
                // casts and null check as case 0.
                layouts.PaddingSpec paddingValues2 = (layouts.PaddingSpec) obj;
                runtime.GroupComposer composer2 = (runtime.GroupComposer) obj2;
                int changeFlags = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(paddingValues2, "paddingValues");
                if ((changeFlags & 14) == 0) {
                    changeFlags |= composer2.changed(paddingValues2) ? 4 : 2;
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((changeFlags & 91) != 18 || !composer2.isSkipping()) {
                    ui.ModifierRoot modifier2 = ui.ModifierRoot.INSTANCE;
                    ui.PointAlignment center2 = ui.Alignments.CENTER;

                    ui.UiModifier paddedModifier2 = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.foundation.layout.SizeKt.d(modifier2), paddingValues2);
                    composer2.startGroup(-483455358);
                    measure.MeasureRule columnPolicy2 = layouts.ColumnLayout.measurePolicy(layouts.Arrangements.TOP, ui.Alignments.START, composer2);
                    composer2.startGroup(-1323940314);
                    int compositeKeyHash3 = composer2.compoundKeyHash;
                    androidx.compose.runtime.CompositionLocalMap locals3 = composer2.currentLocals();
                    node.UiNode.COMPANION.getClass();
                    node.NodeConstructor factory2 = node.NodeOps.CONSTRUCTOR;
                    composable.ComposableBlock content3 = materialize.Materializer.materializerOf(paddedModifier2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    node.NodeSetter setPolicy2 = node.NodeOps.SET_MEASURE_POLICY;
                    runtime.NodeUpdater.set(composer2, columnPolicy2, setPolicy2);
                    node.NodeSetter setLocals2 = node.NodeOps.SET_LOCALS;
                    runtime.NodeUpdater.set(composer2, locals3, setLocals2);
                    node.NodeSetter setKeyHash2 = node.NodeOps.SET_KEY_HASH;
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash3))) {
                        helpers.FileNames.updateKeyHash(compositeKeyHash3, composer2, compositeKeyHash3, setKeyHash2);
                    }
                    helpers.FileNames.invokeContent(0, content3, new runtime.UpdaterScope(composer2), composer2, 2058660585);

                    ui.UiModifier boxModifier2 = androidx.compose.foundation.layout.SizeKt.e(layouts.ScopeModifiers.fillRemaining(modifier2), 1.0f);

                    composer2.startGroup(733328855);
                    measure.MeasureRule boxPolicy2 = layouts.BoxLayout.measurePolicy(ui.Alignments.TOP_START, false, composer2);
                    composer2.startGroup(-1323940314);
                    int compositeKeyHash4 = composer2.compoundKeyHash;
                    androidx.compose.runtime.CompositionLocalMap locals4 = composer2.currentLocals();
                    composable.ComposableBlock content4 = materialize.Materializer.materializerOf(boxModifier2);
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(factory2);
                    } else {
                        composer2.useNode();
                    }
                    runtime.NodeUpdater.set(composer2, boxPolicy2, setPolicy2);
                    runtime.NodeUpdater.set(composer2, locals4, setLocals2);
                    if (composer2.inserting || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(compositeKeyHash4))) {
                        helpers.FileNames.updateKeyHash(compositeKeyHash4, composer2, compositeKeyHash4, setKeyHash2);
                    }
                    helpers.FileNames.invokeContent(0, content4, new runtime.UpdaterScope(composer2), composer2, 2058660585);

                    androidx.compose.foundation.layout.BoxScopeInstance boxScope2 = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                    androidx.compose.runtime.MutableState documents = documentState;
                    // documentState must hold a non-null List here, since isEmpty on null throws
                    // NullPointerException; an empty list shows the empty state instead of the
                    // grid.
                    if (((List) documents.getValue()).isEmpty()) {
                        composer2.startGroup(277419653);
                        components.EmptyStates.emptyState(visuals.VisualKit.emptyListIcon(), widgets.Widgets.stringResource(2131624093, composer2), widgets.Widgets.stringResource(2131624092, composer2), boxScope2.align(modifier2, center2), composer2, 0);
                        composer2.end(false);
                    } else {
                        composer2.startGroup(277420022);
                        // Three fixed columns; the two 12-unit arrangements below space items
                        // along both grid directions.
                        grid.FixedColumns columns = new grid.FixedColumns(3);

                        ui.UiModifier filledModifier2 = androidx.compose.foundation.layout.SizeKt.d(modifier2);

                        ui.UiModifier gridModifier = androidx.compose.foundation.layout.PaddingKt.k(filledModifier2, 16, 0, 2);
                        layouts.SpacedArrangement spacing = new layouts.SpacedArrangement(12);
                        layouts.SpacedArrangement spacing2 = new layouts.SpacedArrangement(12);
                        layouts.FixedPadding contentPadding2 = androidx.compose.foundation.layout.PaddingKt.a(0, 16, 1);
                        // The grid content lambda is created directly on each pass, not remembered
                        // like the variant 0 list content.
                        widgets.Widgets.lazyGrid(columns, gridModifier, null, contentPadding2, spacing, spacing2, null, false, new DocumentGridContent(enabled, documents, titleState, context, onSelect, countState, onAction, subtitleState, loadingState), composer2, 1772592);

                        composer2.end(false);
                    }

                    composer2.startGroup(-927101941);
                    // Unlike variant 0, the overlay here depends on expandedState, and its content
                    // reads visibleState.
                    Boolean expanded = (Boolean) expandedState.getValue();
                    if (expanded.booleanValue()) {
                        transitions.EnterEffect enter2 = transitions.Fades.fadeIn(null, 3);
                        transitions.ExitEffect exit2 = transitions.Fades.fadeOut(null, 3);
                        visuals.VisualKit.animatedVisibility(true, boxScope2.align(modifier2, center2), enter2, exit2, null, lambdas.ComposableLambdas.composableLambda(composer2, -485929581, new OverlayContent(visibleState, 15)), composer2, 200070, 16);
                    }

                    helpers.FileNames.closeGroups(composer2, false, false, true, false);
                    composer2.end(false);

                    ui.UiModifier barModifier2 = androidx.compose.foundation.layout.SizeKt.e(modifier2, 1.0f);
                    // The selector 0 is passed to GridBottomBarContent; the casts of selectedItem,
                    // settings and pageRange match the variant 1 constructor types and would throw
                    // for a variant 0 object.
                    material.Bars.bottomBar(barModifier2, null, 0L, 0L, 3, 0.0f, null,
                            lambdas.ComposableLambdas.composableLambda(composer2, -2049376696, new GridBottomBarContent(0, coroutineScope, context, onAction, (launcher.ResultLauncher) selectedItem, itemsState, documents, expandedState, visibleState, subtitleState, loadingState, labelState, dataState, footerState, (androidx.compose.runtime.MutableState) settings, (app.pdf.PageSettings) pageRange)),
                            composer2, 12607494, 110);
                    helpers.FileNames.closeGroups(composer2, false, true, false, false);
                } else {
                    composer2.skipToGroupEnd();
                }
            }
        }
        // Both branches, skipped or not, return Unit.
        return Unit.INSTANCE;
    }
}
