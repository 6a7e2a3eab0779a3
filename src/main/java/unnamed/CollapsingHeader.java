/*
 * Composes a header made of a box node holding a column with two rows, one collapsed and one
 * expanded. It first requires both heights to be finite and the expanded height to be no less than
 * the collapsed one; otherwise it reports through ErrorLog and returns. Scope, alpha and
 * collapsed-state objects live in the composer's remembered slots and are rebuilt only when params
 * or the scope they depend on change. With extras present the box also becomes vertically
 * draggable, and the expanded row may get a brush background. At the end the restart scope
 * receives a lambda that can run this method again with the same params.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class CollapsingHeader {
    public static final CollapsingHeader INSTANCE = new CollapsingHeader();

    public final void CollapsingHeaderContent(CollapsingHeaderParams params, UiComposer composer, int changed) {
        // The restart group opened here is closed after the else branch, where the rerun lambda is
        // attached.
        composer.startRestartGroup(-1640665680);
        int dirty = changed;
        // Bits 0xe of changed carry the params state; when the caller left them at 0, the composer
        // is asked, and 4 (changed) or 2 (same) is ORed in. For example, changed = 0 with params
        // unchanged gives dirty = 2.
        if ((changed & 0xe) == 0) {
            dirty |= composer.changed(params) ? 4 : 2;
        }
        // The second argument is false only when the low two bits equal 2, the params-unchanged
        // case; with bit 0, shouldExecute decides between running the body and skipping to the
        // group end.
        if (composer.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            float collapsedHeight = params.collapsedHeight;
            HeaderColors colors = params.colors;
            HeaderShape shape = params.shape;
            HeaderExtras headerExtras = params.extras;
            float expandedHeight = params.expandedHeight;
            // Both heights must be finite before any layout happens
            if (Float.isNaN(collapsedHeight) || Float.isInfinite(collapsedHeight)) {
                ErrorLog.fail("The collapsedHeight is expected to be specified and finite");
                return;
            }
            if (Float.isNaN(expandedHeight) || Float.isInfinite(expandedHeight)) {
                ErrorLog.fail("The expandedHeight is expected to be specified and finite");
                return;
            }
            // A negative result means expandedHeight is smaller; equal heights pass and give the
            // expanded row a height of 0 further down.
            if (Dps.compare(expandedHeight, collapsedHeight) < 0) {
                ErrorLog.fail("The expandedHeight is expected to be greater or equal to the collapsedHeight");
                return;
            }
            // preferredHeight is rounded to whole pixels with the current density and is passed
            // only to the expanded row.
            int preferredHeightPx = ((ScreenDensity) composer.consume(CompositionLocals.localDensity)).roundToPx(params.preferredHeight);
            int paramsDirty = dirty & 0xe;
            boolean paramsChanged = paramsDirty == 4;
            // Remembered values are read in call order, so adding, removing or reordering any
            // remember step below shifts which slot each later read returns.
            Object rememberedScope = composer.rememberedValue();
            SlotMarker empty = ComposerDefaults.EMPTY;
            // Rebuilt when params changed, or when the slot is still EMPTY on first composition.
            if (paramsChanged || rememberedScope == empty) {
                rememberedScope = new HeaderScopeLambda(params, (byte) 16);
                composer.updateRememberedValue(rememberedScope);
            }
            ComposeScope headerScope = (ComposeScope) rememberedScope;
            // The non-short-circuit | makes composer.changed(headerScope) run every time, so the
            // number of change checks stays the same whether or not params changed; either change
            // rebuilds the expand scope.
            boolean expandChanged = paramsDirty == 4 | composer.changed(headerScope);
            Object rememberedExpand = composer.rememberedValue();
            if (expandChanged || rememberedExpand == empty) {
                rememberedExpand = new ExpandScopeLambda(params, headerScope);
                composer.updateRememberedValue(rememberedExpand);
            }
            ComposeScope expandScope = (ComposeScope) rememberedExpand;
            // actions is a composable block remembered under a fixed key and built from params.
            ComposableBlock actions = ComposableBlocks.remember(-1333673671, new HeaderBodyLambda(params, (byte) 3), composer);
            // Three ScopeLambda objects over headerScope, with selectors 2, 3 and 4, give the
            // collapsed title alpha, the expanded title alpha and the collapsed state; each is
            // rebuilt only when headerScope changes, and each runs its own changed check.
            boolean scopeChanged = composer.changed(headerScope);
            Object rememberedCollapsedAlpha = composer.rememberedValue();
            if (scopeChanged || rememberedCollapsedAlpha == empty) {
                rememberedCollapsedAlpha = new ScopeLambda(headerScope, (byte) 2);
                composer.updateRememberedValue(rememberedCollapsedAlpha);
            }
            ComposeScope collapsedTitleAlpha = (ComposeScope) rememberedCollapsedAlpha;
            boolean scopeChanged2 = composer.changed(headerScope);
            Object rememberedExpandedAlpha = composer.rememberedValue();
            if (scopeChanged2 || rememberedExpandedAlpha == empty) {
                rememberedExpandedAlpha = new ScopeLambda(headerScope, (byte) 3);
                composer.updateRememberedValue(rememberedExpandedAlpha);
            }
            ComposeScope expandedTitleAlpha = (ComposeScope) rememberedExpandedAlpha;
            boolean scopeChanged3 = composer.changed(headerScope);
            Object rememberedCollapsed = composer.rememberedValue();
            if (scopeChanged3 || rememberedCollapsed == empty) {
                // The collapsed-state lambda is wrapped by SharedCaches.wrapDispatcher and then
                // read as a ValueHolder holding a Boolean.
                rememberedCollapsed = SharedCaches.wrapDispatcher(new ScopeLambda(headerScope, (byte) 4));
                composer.updateRememberedValue(rememberedCollapsed);
            }
            ValueHolder isCollapsed = (ValueHolder) rememberedCollapsed;
            // The expanded row gets the negation of the flag the collapsed row reads, so the two
            // rows always receive opposite values.
            boolean notCollapsed = !(Boolean) isCollapsed.getValue();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier2 scrollModifier;
            // Both branches open and close a replace group with a different key, keeping the slots
            // of the drag branch apart from the empty branch.
            if (headerExtras != null) {
                composer.startReplaceGroup(-341140385);
                boolean paramsChanged2 = paramsDirty == 4;
                Object rememberedStateFactory = composer.rememberedValue();
                if (paramsChanged2 || rememberedStateFactory == empty) {
                    rememberedStateFactory = new ListStateLambda(params, (byte) 17);
                    composer.updateRememberedValue(rememberedStateFactory);
                }
                // The drag state comes from a factory remembered against params, and onDragStopped
                // is a ScrollLambda rebuilt on the same condition.
                DragState dragState = Draggables.rememberDragState((Callback1) rememberedStateFactory, composer);
                boolean paramsChanged3 = paramsDirty == 4;
                Object rememberedDragStopped = composer.rememberedValue();
                if (paramsChanged3 || rememberedDragStopped == empty) {
                    rememberedDragStopped = new ScrollLambda(params, null);
                    composer.updateRememberedValue(rememberedDragStopped);
                }
                TriFunction onDragStopped = (TriFunction) rememberedDragStopped;
                scrollModifier = Draggables.draggable(dragState, DragAxis.Vertical, false, null, false, onDragStopped, false, 188);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(-340499894);
                composer.endGroup(false);
                scrollModifier = emptyModifier;
            }
            // Modifier chain: the caller's modifier, then drag, then the layout callback,
            // semantics and pointer input, each wrapping the one before.
            Modifier2 alphaModifier = params.modifier.then(scrollModifier);
            boolean expandScopeChanged = composer.changed(expandScope);
            Object rememberedSizeCallback = composer.rememberedValue();
            if (expandScopeChanged || rememberedSizeCallback == empty) {
                rememberedSizeCallback = new HeaderCollapseLambda(expandScope, (byte) 3);
                composer.updateRememberedValue(rememberedSizeCallback);
            }
            Modifier2 sizedModifier = LayoutModifiers.layoutCallback(alphaModifier, (Callback1) rememberedSizeCallback);
            Object rememberedSemantics = composer.rememberedValue();
            // The semantics lambda and the pointer handler depend on nothing, so each is created
            // only on first composition.
            if (rememberedSemantics == empty) {
                rememberedSemantics = new HeaderSemanticsLambda((byte) 29);
                composer.updateRememberedValue(rememberedSemantics);
            }
            Modifier2 semanticsModifier = SemanticsModifiers.semantics(sizedModifier, false, (Callback1) rememberedSemantics);
            Object rememberedHandler = composer.rememberedValue();
            if (rememberedHandler == empty) {
                rememberedHandler = PointerInputHandlers.defaultHandler;
                composer.updateRememberedValue(rememberedHandler);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) rememberedHandler;
            Modifier2 clickModifier = PointerInputModifiers.pointerInput(semanticsModifier, UnitValue.INSTANCE, handler);
            // Outer box node
            MeasureRule boxRule = BoxPolicies.maybeCached(LayoutConstants.topStart, false);
            // Node emission reads the key hash and local map before startReusableNode, creates the
            // node when inserting or reuses it otherwise, then sets the measure policy, locals,
            // key hash and modifier.
            int keyHash = CompositionKeys.currentKeyHash(composer);
            LocalValueMap localMap = composer.currentCompositionLocalMap();
            Modifier2 boxModifier = ModifierMaterializer.materialize(composer, clickModifier);
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = NodeConstructors.layoutNode;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = LayoutConstants.setMeasurePolicy;
            NodeUpdater.set(setMeasurePolicy, composer, boxRule);
            NodeSetter setLocalMap = LayoutConstants.setLocalMap;
            NodeUpdater.set(setLocalMap, composer, localMap);
            NodeSetter setCompositeKeyHash = LayoutConstants.setCompositeKeyHash;
            // The key hash is applied only while inserting or when the stored value differs from
            // keyHash.
            if (composer.inserting || !Objects2.equals(composer.rememberedValue(), keyHash)) {
                Formatting.applyKeyHash(keyHash, composer, keyHash, setCompositeKeyHash);
            }
            NodeSetter setModifier = LayoutConstants.setModifier;
            NodeUpdater.set(setModifier, composer, boxModifier);
            // Inner column node holding both rows
            ColumnRule columnRule = ColumnRules.policy(CommonHelpers.topArrangement, LayoutConstants.start, composer, 0);
            int columnKeyHash = CompositionKeys.currentKeyHash(composer);
            LocalValueMap columnLocalMap = composer.currentCompositionLocalMap();
            // The column takes the empty modifier, since all modifiers were placed on the box.
            Modifier2 columnModifier = ModifierMaterializer.materialize(composer, emptyModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(setMeasurePolicy, composer, columnRule);
            NodeUpdater.set(setLocalMap, composer, columnLocalMap);
            if (composer.inserting || !Objects2.equals(composer.rememberedValue(), columnKeyHash)) {
                Formatting.applyKeyHash(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash);
            }
            NodeUpdater.set(setModifier, composer, columnModifier);
            // Collapsed row
            Modifier2 collapsedModifier = Objects2.clipToBounds(CommonHelpers.insetsPadding(emptyModifier, shape));
            Object rememberedOffset = composer.rememberedValue();
            if (rememberedOffset == empty) {
                rememberedOffset = new ZeroOffset();
                composer.updateRememberedValue(rememberedOffset);
            }
            OffsetSource collapsedOffset = (OffsetSource) rememberedOffset;
            long navigationIconColor = colors.navigationIconColor;
            long titleColor = colors.titleColor;
            long actionIconColor = colors.actionIconColor;
            long subtitleColor = colors.subtitleColor;
            ComposableBlock defaultBlock = LayoutModifiers.defaultBlock;
            // The collapsed row uses smallTitle with its style, bottom arrangement, a preferred
            // height of 0, the collapsed flag, params.navigationIcon, the remembered actions and
            // params.collapsedHeight.
            HeaderLayout.layout(collapsedModifier, collapsedOffset, navigationIconColor, titleColor, subtitleColor, actionIconColor, defaultBlock,
                    params.smallTitle, params.smallTitleStyle, collapsedTitleAlpha, CommonHelpers.bottomArrangement, 0,
                    (Boolean) isCollapsed.getValue(), params.navigationIcon, actions, params.collapsedHeight, composer, 0, 1575984);
            // Expanded row
            Modifier2 expandedModifier = Objects2.clipToBounds(CommonHelpers.insetsPadding(emptyModifier, new InsetsFilter(shape, 15)));
            // A background is added only when extras and a brush are both present and background
            // returns non-null; otherwise the clipped modifier stays.
            if (headerExtras != null) {
                HeaderBrush brush = headerExtras.brush;
                if (brush != null) {
                    Modifier2 paintedModifier = ModifierExtras.background(expandedModifier, new PainterLambda(brush, (byte) 0));
                    if (paintedModifier != null) {
                        expandedModifier = paintedModifier;
                    }
                }
            }
            boolean paramsChanged4 = paramsDirty == 4;
            Object rememberedExpandedOffset = composer.rememberedValue();
            if (paramsChanged4 || rememberedExpandedOffset == empty) {
                // The expanded row's offset source is built from params and rebuilt whenever
                // params change.
                rememberedExpandedOffset = new ShapeLambda(params);
                composer.updateRememberedValue(rememberedExpandedOffset);
            }
            OffsetSource expandedOffset = (OffsetSource) rememberedExpandedOffset;
            long expandedNavigationIconColor = colors.navigationIconColor;
            long expandedTitleColor = colors.titleColor;
            long expandedActionIconColor = colors.actionIconColor;
            // The expanded row's height is expandedHeight minus collapsedHeight; for example, 152
            // and 64 give 88. It uses the full title, centre arrangement and preferredHeightPx,
            // and takes its icon and actions from HeaderSingletons rather than params.
            HeaderLayout.layout(expandedModifier, expandedOffset, expandedNavigationIconColor, expandedTitleColor, colors.subtitleColor,
                    expandedActionIconColor, defaultBlock, params.title, params.titleStyle, expandedTitleAlpha,
                    CommonHelpers.centerArrangement, preferredHeightPx, notCollapsed, HeaderSingletons.expandedNavigationIcon,
                    HeaderSingletons.expandedActions, expandedHeight - collapsedHeight, composer, 0, 1769520);
            // These two calls close the nodes opened by the two startReusableNode calls, the
            // column first and then the box.
            composer.endGroup(true);
            composer.endGroup(true);
        } else {
            // When skipped, the nodes from the previous composition are kept as they were.
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        // When a restart scope is returned, its block is set to a RestartLambda holding this
        // instance, params and the original changed value rather than dirty.
        if (endRestartGroup != null) {
            endRestartGroup.block = new RestartLambda((byte) 21, changed, this, params);
        }
    }
}
