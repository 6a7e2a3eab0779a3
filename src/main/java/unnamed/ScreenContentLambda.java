/*
 * Packs many small callbacks into one class. The byte kind picks a branch of invoke, and the three
 * untyped slots first, second and third hold that branch's captured values, cast back to the types
 * each branch expects. Most branches treat arg0 as the Composer and arg1 as a boxed change-flag
 * int, then either forward to a composable or emit layout nodes directly. Branches 19, 20, 22 and
 * 28 read other argument types instead. Each constructor fixes which parameter lands in which
 * slot, so a constructor and the kind it sets must agree with the casts in the matching branch.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import kotlin.Unit;

/**
 * Implements the two-argument invoke of ComposeFunction. Branch 20 returns a GridPositions, and
 * every other branch returns Unit.INSTANCE.
 */
public final class ScreenContentLambda implements ComposeFunction {
    /**
     * Branch selector for invoke. Values 0 to 28 have their own case, and any other value falls to
     * the default branch.
     */
    public final byte kind;
    /**
     * Captured value whose type depends on kind, for example a ScrollState for kind 0, a String
     * for kind 6 and a Context for kind 19.
     */
    public final Object first;
    /**
     * Second captured value; its type is set by the constructor used and read back by the cast in
     * the matching case.
     */
    public final Object second;
    /**
     * Third captured value, cast per case like the other two slots.
     */
    public final Object third;

    /**
     * Fixed kind 18: the title goes to second, the item state to first and the callback to third.
     */
    public ScreenContentLambda(String second, ItemState first, ValueCallback third) {
        kind = 18;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        // Read once into a local so the switch tests a single value.
        byte kind = this.kind;

        // Cases 0 to 28 are explicit. The default branch casts first to ComposeFunction, so any
        // other kind needs slots of the types that branch expects, or the casts throw
        // ClassCastException.
        switch (kind) {
            case 0: {
                // Forwarding case: each slot is cast back to the type its constructor stored and
                // passed, with the composer and a value from ComposeHelpers.sourceInfo, to the
                // target composable. Many of the cases below follow the same pattern.
                ScrollState scrollState = (ScrollState) first;
                ValueCallback callback = (ValueCallback) third;
                ComposeScope parentScope = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                NavHelpers.ScrollFrame(scrollState, callback, parentScope, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 1: {
                // Same forwarding pattern, but here second holds the scope and first the shape
                // state.
                ComposeScope scope = (ComposeScope) second;
                ShapeState shapeState = (ShapeState) first;
                ComposeCallback callback = (ComposeCallback) third;
                Composer composer = (Composer) arg0;
                Styles.Render(scope, shapeState, callback, composer, ComposeHelpers.sourceInfo(385));
                return Unit.INSTANCE;
            }

            case 2: {
                // Builds its own layout node rather than forwarding, so it needs the change flags
                // from arg1.
                Modifier2 modifier = (Modifier2) first;
                TextState state = (TextState) third;
                ComposeCallback callback = (ComposeCallback) second;
                Composer composer = (Composer) arg0;
                int changedValue = ((Integer) arg1).intValue();

                // The low bit and the low two bits of the change flags decide whether this group
                // runs. When shouldRecompose declines, skipToGroupEnd leaves the existing output
                // in place.
                if (composer.shouldRecompose(changedValue & 1, (changedValue & 3) != 2)) {
                    // The placement callback is created on the first pass only and stored in the
                    // composer, so later passes reuse the same StateLambda instead of allocating a
                    // new one.
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Empty.INSTANCE) {
                        rememberedValue = new StateLambda(state, (byte) 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Modifier2 modifier2 = ModifierUtils.onPlaced(modifier, (ValueCallback) rememberedValue);
                    // Measure policy for a box whose children are aligned to the top-start corner.
                    BoxMeasurePolicy maybeCachedBoxMeasurePolicy = LayoutHelpers.layoutAlign(SetKeys.TopStart, true);
                    // Node setup keeps a fixed order: read the key hash and composition scope,
                    // materialize the modifier, create the node while inserting or reuse it
                    // otherwise, then write the policy, scope and hash, call Updater.end, and
                    // write the modifier. Cases 14, 25 and 26 repeat this sequence.
                    int i = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext openComposition = composer.currentCompositionScope();

                    Modifier2 modifiedComposed = ComposeHelpers.materializeModifier(composer, modifier2);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.Constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(SetKeys.SetModifier, composer, maybeCachedBoxMeasurePolicy);
                    Updater.set(SetKeys.SetDensity, composer, openComposition);
                    Updater.set(SetKeys.SetHash, composer, Integer.valueOf(i));
                    Updater.end(composer);
                    Updater.set(SetKeys.SetLayout, composer, modifiedComposed);

                    // Emits the content callback inside the box node set up above.
                    ScaffoldHelpers.Content(0, callback, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 3: {
                // Forwards a modifier, a surface override and content to ModifierUtils.Surface.
                Modifier2 modifier = (Modifier2) first;
                SurfaceOverride override = (SurfaceOverride) third;
                ComposeCallback callback = (ComposeCallback) second;
                Composer composer = (Composer) arg0;
                ModifierUtils.Surface(modifier, override, callback, composer, ComposeHelpers.sourceInfo(3073));
                return Unit.INSTANCE;
            }

            case 4: {
                SectionState sectionState = (SectionState) first;
                ActivityLauncher activityLauncher = (ActivityLauncher) third;
                ComposeCallback callback = (ComposeCallback) second;
                Composer composer = (Composer) arg0;
                ListHelpers.Section(sectionState, activityLauncher, callback, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 5: {
                // Forwards form-field data to FormFields.TextField, with the item painter taken
                // from second.
                FieldGroup fieldGroup = (FieldGroup) first;
                ListEntries listEntries = (ListEntries) third;
                ItemPainter itemPainter = (ItemPainter) second;
                Composer composer = (Composer) arg0;
                FormFields.TextField(fieldGroup, listEntries, itemPainter, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 6: {
                // Here first is a label string and third a value callback, both passed on to a
                // dialog.
                String label = (String) first;
                MenuInfo menuInfo = (MenuInfo) second;
                ValueCallback callback = (ValueCallback) third;
                Composer composer = (Composer) arg0;
                FormFields.Dialog(label, menuInfo, callback, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 7: {
                // Same label-in-first layout as case 6, with a click handler in third.
                String label = (String) first;
                ClickHandler callback = (ClickHandler) third;
                ItemPainter itemPainter = (ItemPainter) second;
                Composer composer = (Composer) arg0;
                FormFields.Button(label, callback, itemPainter, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 8: {
                ComposeScope scope = (ComposeScope) second;
                KnockController knockController = (KnockController) first;
                BackupViewModel viewModel = (BackupViewModel) third;
                Composer composer = (Composer) arg0;
                ExportHelpers.ExportButton(scope, knockController, viewModel, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 9: {
                // Both second and third hold ComposeScope values and are passed in that order
                // after the description.
                String contentDescription = (String) first;
                ComposeScope modifierFocus = (ComposeScope) second;
                ComposeScope recompositionFocus = (ComposeScope) third;
                Composer composer = (Composer) arg0;
                ImageHelpers.ImageCard(contentDescription, modifierFocus, recompositionFocus, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 10: {
                // Cases 10, 11 and 12 share one layout: a row value in first, button colors in
                // third and a scope in second.
                SentMessage sentMessage = (SentMessage) first;
                ButtonColors buttonColors = (ButtonColors) third;
                ComposeScope modifierFocus = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                ComposeHelpers.MessageRow(sentMessage, buttonColors, modifierFocus, composer, ComposeHelpers.sourceInfo(441));
                return Unit.INSTANCE;
            }

            case 11: {
                Thumbnail thumbnail = (Thumbnail) first;
                ButtonColors buttonColors = (ButtonColors) third;
                ComposeScope modifierFocus = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                ComposeHelpers.ThumbRow(thumbnail, buttonColors, modifierFocus, composer, ComposeHelpers.sourceInfo(433));
                return Unit.INSTANCE;
            }

            case 12: {
                CardState cardState = (CardState) first;
                ButtonColors buttonColors = (ButtonColors) third;
                ComposeScope modifierFocus = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                ComposeHelpers.CardRow(cardState, buttonColors, modifierFocus, composer, ComposeHelpers.sourceInfo(441));
                return Unit.INSTANCE;
            }

            case 13: {
                // Forwards a modifier, progress state and content to ProvideItem.
                Modifier2 modifier = (Modifier2) first;
                ProgressState progressState = (ProgressState) third;
                ComposeCallback callback = (ComposeCallback) second;
                Composer composer = (Composer) arg0;
                ComposeHelpers2.ProvideItem(modifier, progressState, callback, composer, ComposeHelpers.sourceInfo(385));
                return Unit.INSTANCE;
            }

            case 14: {
                ElevationConfig elevationConfig = (ElevationConfig) first;
                ColorSchemeTokens colorSchemeTokens = (ColorSchemeTokens) third;
                ActivityLauncher activityLauncher = (ActivityLauncher) second;
                Composer composer = (Composer) arg0;
                int changedValue = ((Integer) arg1).intValue();

                // Unlike cases 2 and 18, this branch returns early when skipped, so none of the
                // node work below runs on a skipped pass.
                if (!composer.shouldRecompose(changedValue & 1, (changedValue & 3) != 2)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ModifierCompanion horizontalSpacingModifier = ModifierCompanion.Companion;
                // Column children are spaced by elevationConfig.spacing, and the column itself is
                // padded by contentPadding. Each SizeModifier receives a fresh ErrorLog of kind 8.
                float horizontalSpacing = elevationConfig.spacing;
                ErrorLog shouldExpandContent = new ErrorLog((byte) 8);
                SizeModifier sizeModifier2 = new SizeModifier(horizontalSpacing, true, shouldExpandContent);
                Modifier2 sizeComposed = Closeables.padding(horizontalSpacingModifier, elevationConfig.contentPadding);
                // Measure policy for the outer column, with children aligned to the start edge.
                ComposeLayout boxMeasurePolicy = BoxHelpers.columnMeasurePolicy(sizeModifier2, SetKeys.Start, composer, 0);
                int i = Long.hashCode(composer.compoundKeyHash);
                CompositionContext openComposition = composer.currentCompositionScope();

                Modifier2 modifiedComposed = ComposeHelpers.materializeModifier(composer, sizeComposed);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(NodeFactories.Constructor);
                } else {
                    composer.useNode();
                }
                SetKey setModifier = SetKeys.SetModifier;
                Updater.set(setModifier, composer, boxMeasurePolicy);
                SetKey setDensity = SetKeys.SetDensity;
                Updater.set(setDensity, composer, openComposition);
                SetKey setHash = SetKeys.SetHash;
                Updater.set(setHash, composer, Integer.valueOf(i));
                Updater.end(composer);
                SetKey setLayout = SetKeys.SetLayout;
                Updater.set(setLayout, composer, modifiedComposed);

                // Nested row holding a vertically centered icon and title that share the column's
                // spacing. Its node is opened with the same sequence as the column and uses the
                // plain companion modifier.
                VerticalAlignment rowAlignment = SetKeys.CenterVertically;
                float horizontalSpacing2 = elevationConfig.spacing;
                ErrorLog shouldExpandContent3 = new ErrorLog((byte) 8);
                RowLayoutResult rowMeasurePolicy2 = RowLayout.rowMeasurePolicy(new SizeModifier(horizontalSpacing2, true, shouldExpandContent3), rowAlignment, composer, 48);
                int i2 = Long.hashCode(composer.compoundKeyHash);
                CompositionContext openComposition3 = composer.currentCompositionScope();

                Modifier2 modifiedRow = ComposeHelpers.materializeModifier(composer, horizontalSpacingModifier);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(NodeFactories.Constructor);
                } else {
                    composer.useNode();
                }
                Updater.set(setModifier, composer, rowMeasurePolicy2);
                Updater.set(setDensity, composer, openComposition3);
                Updater.set(setHash, composer, Integer.valueOf(i2));
                Updater.end(composer);
                Updater.set(setLayout, composer, modifiedRow);

                // Icon tinted with the two tint colors from the captured scheme tokens.
                Modifiers.Icon(2131230837, null, colorSchemeTokens.tintColor, colorSchemeTokens.tintBackgroundColor, composer, 0, 2);
                // Title string styled with the titleStyle of the typography consumed from the
                // composition.
                TextHelpers.Text(Resources.stringResource(2131755168, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        ((TypographyValues) composer.consume(LocalTypography.local)).titleStyle, composer, 0, 0, 131070);
                // Closes the row node, so the caption and buttons below become children of the
                // column.
                composer.end(true);

                Modifiers.Caption(Resources.stringResource(2131755167, composer), null, 0L, composer, 0, 6);
                ErrorLog buttonSpacing = new ErrorLog((byte) 8);
                // Buttons are placed in a row spaced by 8.0F. Their content lambda captures the
                // activity launcher held in second.
                ComposeHelpers2.ArrangedRow(null, new SizeModifier(8.0F, true, buttonSpacing), null, null, 0, 0,
                        Modifiers.composableLambda(-87938297, new ActionLambda(activityLauncher, (byte) 7), composer), composer, 1572912, 61);
                // Closes the column node. Each startReusableNode in this branch is matched by
                // exactly one end(true).
                composer.end(true);
                return Unit.INSTANCE;
            }

            case 15: {
                String label = (String) first;
                FilterState filterState = (FilterState) third;
                ComposeScope modifierFocus = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                // Forwards a label, a filter state and a scope to the filter row.
                ListTile.FilterRow(label, filterState, modifierFocus, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 16: {
                // Diagnostics panel: the state is in first, with two scopes in second and third.
                DiagnosticState diagnosticState = (DiagnosticState) first;
                ComposeScope modifierFocus = (ComposeScope) second;
                ComposeScope recompositionFocus = (ComposeScope) third;
                Composer composer = (Composer) arg0;
                ComposeHelpers.DiagnosticsPanel(diagnosticState, modifierFocus, recompositionFocus, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 17: {
                // Here second holds a boxed Integer resource id, not a scope.
                String propertyName = (String) first;
                ValueCallback callback = (ValueCallback) third;
                Integer resourceId = (Integer) second;
                Composer composer = (Composer) arg0;
                ResultsInfo.ResultsRow(propertyName, callback, resourceId, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 18: {
                String scope = (String) second;
                ItemState itemState = (ItemState) first;
                ValueCallback callback = (ValueCallback) third;
                Composer composer = (Composer) arg0;
                int changedValue = ((Integer) arg1).intValue();
                // When the group runs, this builds a top bar from two composable lambdas: the
                // title lambda captures the string in second, and the action lambda captures the
                // item state and callback.
                if (composer.shouldRecompose(changedValue & 1, (changedValue & 3) != 2)) {
                    TopBars.TopBar(Styles.headerContent, null,
                            Modifiers.composableLambda(-1732656166, new ContentLambda(scope, (byte) 14), composer),
                            Modifiers.composableLambda(-1981377853, new ItemLambda(itemState, callback, (byte) 1), composer),
                            0.0F, null, null, composer, 3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 19: {
                // In this branch arg0 is the share target and arg1 the URL, not a composer and
                // flags. Errors are reported by invoking the ValueCallback currently stored as the
                // value of the state in second.
                ExternalAppConfig shareTarget = (ExternalAppConfig) arg0;
                String url = (String) arg1;
                Context context = (Context) first;
                ActivityStarter activityStarter = (ActivityStarter) third;
                StateValue errorMessage = (TextState) second;
                // LaunchActivity targets are sent as a broadcast to another package. Every other
                // target becomes an Intent started through the activity starter.
                boolean isShareFile = shareTarget instanceof LaunchActivity;
                int errorResId = 2131755246;
                if (isShareFile) {
                    LaunchActivity shareFile = (LaunchActivity) shareTarget;
                    String key = shareFile.activityName;
                    Object errorText = null;
                    // The labeled block lets a failed package lookup skip the key check, so at
                    // most one error is set.
                    checks: {
                        try {
                            context.getPackageManager().getPackageInfo("com.example.autotunnel", 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            // The tunnel app is not installed
                            errorText = new ResIdMessage(2131755246);
                            break checks;
                        }
                        // A blank activityName prevents the broadcast. Otherwise the broadcast
                        // carries packageName as the tunnel name and activityName as the key, and
                        // setPackage limits delivery to the checked package.
                        if (Strings.isEmptyOrBlank(key)) {
                            errorText = new ResIdMessage(2131755270);
                        } else {
                            context.sendBroadcast(new Intent("com.example.autotunnel.START_TUNNEL")
                                    .setPackage("com.example.autotunnel").putExtra("tunnelName", shareFile.packageName)
                                    .putExtra("key", key));
                        }
                    }

                    // An error is reported only when a check failed; a sent broadcast reports
                    // nothing.
                    if (errorText != null) {
                        ((ValueCallback) errorMessage.getValue()).invoke(errorText);
                    }
                } else {
                    try {
                        // intentFor may return null, in which case nothing is started and no error
                        // is shown.
                        Intent shareIntent = ResultsInfo.intentFor(shareTarget, url);
                        if (shareIntent != null) {
                            activityStarter.startActivity(shareIntent);
                        }
                    } catch (ActivityNotFoundException e2) {
                        ValueCallback onError = (ValueCallback) errorMessage.getValue();
                        // OpenUrl targets get one message resource and other targets another; the
                        // chosen id is wrapped in a ResIdMessage.
                        if (shareTarget instanceof OpenUrl) {
                            errorResId = 2131755245;
                        } else if (!isShareFile) {
                            errorResId = 2131755244;
                        }
                        onError.invoke(new ResIdMessage(errorResId));
                    }
                }
                return Unit.INSTANCE;
            }

            case 20: {
                GridContentPadding contentPadding = (GridContentPadding) first;
                GridSpacing spacing = (GridSpacing) third;
                GridArrangement horizontalArrangement = (GridArrangement) second;
                // Measure step for a staggered grid: arg0 is the measure scope and arg1 the
                // constraints. The branch returns the start offset and width of each column.
                GridMeasureScope gridMeasureScope = (GridMeasureScope) arg0;
                Constraints constraints = (Constraints) arg1;

                // An unbounded width only logs a warning, and measurement continues.
                if (Constraints.maxWidth(constraints.value) == Integer.MAX_VALUE) {
                    Logs.warn("LazyVerticalStaggeredGrid's width should be bound by parent.");
                }

                // Both the padding and the arrangement below use left-to-right direction.
                LayoutDirection layoutDirection = LayoutDirection.Ltr;
                float startPadding = Closeables.startPadding(contentPadding, layoutDirection);
                float totalHorizontalPadding = Closeables.endPadding(contentPadding, layoutDirection) + startPadding;
                int adjustedAvailableSize = Constraints.maxWidth(constraints.value) - gridMeasureScope.roundToPx(totalHorizontalPadding);

                int spacingPx = gridMeasureScope.roundToPx(horizontalArrangement.spacing());
                // The slot count fits as many columns of at least minSize as the width allows,
                // with one spacing per column and a spare one in the numerator, and never falls
                // below 1. For example, width 1000 px, spacing 10 and minSize 100 give
                // (1000+10)/(100+10) = 9 slots.
                int slots = Math.max((adjustedAvailableSize + spacingPx) / (gridMeasureScope.roundToPx(spacing.minSize) + spacingPx), 1);

                // The width left after the gaps is split evenly. Continuing the example: 1000 -
                // 8*10 = 920, and 920/9 = 102 remainder 2, so the sizes are 103, 103 and seven
                // slots of 102.
                int remainingSize = adjustedAvailableSize - (slots - 1) * spacingPx;
                int divisor = remainingSize / slots;
                int modulus = remainingSize % slots;

                // The first slots take the leftover pixels one each
                int[] itemsSizes = new int[slots];
                for (int i = 0; i < slots; i++) {
                    // A negative share, which arises when padding exceeds the available width,
                    // sets every slot to 0.
                    itemsSizes[i] = divisor < 0 ? 0 : (i < modulus ? 1 : 0) + divisor;
                }

                int[] itemsPositions = new int[slots];
                // The arrangement fills itemsPositions with each slot's offset, computed from the
                // sizes and the available width.
                horizontalArrangement.arrange(gridMeasureScope, adjustedAvailableSize, itemsSizes, layoutDirection, itemsPositions);
                return new GridPositions(itemsPositions, itemsSizes);
            }

            case 21: {
                ListState listState = (ListState) third;
                // Same types as case 0 plus a ListState, set by the dedicated kind-21 constructor.
                ScrollState scrollState = (ScrollState) first;
                ComposeScope scope = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                Modifiers.ScrollableList(listState, scrollState, scope, composer, ComposeHelpers.sourceInfo(7));
                return Unit.INSTANCE;
            }

            case 22: {
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) first;
                Momentum initialMomentum = (Momentum) third;
                NfcSession nfcSession = (NfcSession) second;
                // arg0 is a boxed Float passed as the offset to DragStoppedEffect. That effect
                // runs in a coroutine launched in the held scope, so invoke returns without
                // waiting for it.
                float offset = ((Float) arg0).floatValue();

                Coroutines.launch(
                        coroutineScopeHolder,
                        null,
                        new DragStoppedEffect(offset, initialMomentum, nfcSession, null),
                        3
                );
                return Unit.INSTANCE;
            }

            case 23: {
                ComposeScope scope = (ComposeScope) second;
                // NFC route: second holds the scope, first the view model and third the effect
                // view model.
                NfcKnockViewModel viewState = (NfcKnockViewModel) first;
                EffectViewModel callbacks = (EffectViewModel) third;
                Composer composer = (Composer) arg0;
                NfcKnockScreenKt.NfcKnockRoute(scope, viewState, callbacks, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 24: {
                String title = (String) first;
                // Status text: the title is in first and the NFC state in third.
                NfcState status = (NfcState) third;
                ComposeScope scope = (ComposeScope) second;
                Composer composer = (Composer) arg0;
                NfcKnockScreenKt.NfcKnockStatusText(title, status, scope, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 25: {
                NfcKnockHelp help = (NfcKnockHelp) first;
                TextState advanced = (TextState) third;
                Integer titleResId = (Integer) second;

                Composer composer = (Composer) arg0;
                int changedValue = ((Integer) arg1).intValue();

                if (composer.shouldRecompose(changedValue & 1, (changedValue & 3) != 2)) {
                    // Column spacing comes from the ElevationConfig provided through the
                    // composition, not from a captured value as in case 14.
                    float animation = ((ElevationConfig) composer.consume(ElevationHolder.local)).spacing;
                    ErrorLog hotspot = new ErrorLog((byte) 8);
                    ComposeLayout content = BoxHelpers.columnMeasurePolicy(new SizeModifier(animation, true, hotspot), SetKeys.Start, composer, 0);
                    int transferProgress = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext result = composer.currentCompositionScope();
                    Modifier2 description2 = ComposeHelpers.materializeModifier(composer, ModifierCompanion.Companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.Constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(SetKeys.SetModifier, composer, content);
                    Updater.set(SetKeys.SetDensity, composer, result);
                    Updater.set(SetKeys.SetHash, composer, Integer.valueOf(transferProgress));
                    Updater.end(composer);
                    Updater.set(SetKeys.SetLayout, composer, description2);

                    String description = help.description;
                    // The null and non-null branches use distinct group keys, which keeps the
                    // composer's slots aligned when the description switches between absent and
                    // present.
                    if (description == null) {
                        composer.startReplaceableGroup(1508775102);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(1508775103);
                        TextColorValue vibrationStrength = ((TypographyValues) composer.consume(LocalTypography.local)).bodyStyle;
                        TextHelpers.Text(description, null, ((ColorSchemeTokens) composer.consume(LocalColors.TokensLocal)).mutedTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, vibrationStrength, composer, 0, 0, 131066);
                        composer.end(false);
                    }

                    String state = (String) advanced.getValue();
                    // The setter lambda is rebuilt when composer.changed reports a different state
                    // object, so it writes to the current state. Otherwise the remembered lambda
                    // is reused.
                    boolean changed = composer.changed(advanced);
                    Object transform = composer.rememberedValue();
                    if (changed || transform == Empty.INSTANCE) {
                        transform = new StateLambda(advanced, (byte) 15);
                        composer.updateRememberedValue(transform);
                    }
                    ValueCallback onValueChange = (ValueCallback) transform;
                    String label = Resources.stringResource(2131755309, composer);
                    String supportingText = null;
                    // Supporting text is resolved only when a resource id is present. Both
                    // branches are closed by the single end(false) below.
                    if (titleResId == null) {
                        composer.startReplaceableGroup(1509245527);
                    } else {
                        composer.startReplaceableGroup(1509245528);
                        supportingText = Resources.stringResource(titleResId.intValue(), composer);
                    }
                    composer.end(false);

                    ComposeHelpers.LabeledTextField(state, onValueChange, label, null, 0, supportingText, composer, 0, 24);
                    // Closes the column node opened at the top of this branch.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 26: {
                ConfirmState apply = (ConfirmState) first;
                // enabled controls both whether the confirmation field is shown and whether a
                // mismatch can be flagged. For example, with enabled true, primary "abc" and
                // secondary "ab", the header gets true; with an empty secondary it gets false.
                boolean lazyCenteredLineTransform = apply.enabled;
                TextState primaryOrNull = (TextState) third;
                TextState secondaryOrNull = (TextState) second;
                Composer composer = (Composer) arg0;
                int changedValue = ((Integer) arg1).intValue();

                if (composer.shouldRecompose(changedValue & 1, (changedValue & 3) != 2)) {
                    float currentDirection = ((ElevationConfig) composer.consume(ElevationHolder.local)).spacing;
                    ErrorLog errorLog = new ErrorLog((byte) 8);
                    ComposeLayout hotspot = BoxHelpers.columnMeasurePolicy(new SizeModifier(currentDirection, true, errorLog), SetKeys.Start, composer, 0);
                    int baseline = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext maximumValue = composer.currentCompositionScope();
                    Modifier2 modified = ComposeHelpers.materializeModifier(composer, ModifierCompanion.Companion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(NodeFactories.Constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(SetKeys.SetModifier, composer, hotspot);
                    Updater.set(SetKeys.SetDensity, composer, maximumValue);
                    Updater.set(SetKeys.SetHash, composer, Integer.valueOf(baseline));
                    Updater.end(composer);
                    Updater.set(SetKeys.SetLayout, composer, modified);

                    // Mismatch is shown only once a confirmation has been typed
                    ResultsInfo.ConfirmHeader(apply,
                            lazyCenteredLineTransform && ((String) secondaryOrNull.getValue()).length() > 0
                            && !ShadowKt.areEqual((String) primaryOrNull.getValue(), (String) secondaryOrNull.getValue()), composer, 0);

                    String str3 = (String) primaryOrNull.getValue();
                    boolean changed = composer.changed(primaryOrNull);
                    Object value$iv = composer.rememberedValue();
                    // Each password field's setter is remembered per state object and rebuilt when
                    // that state changes, as in case 25.
                    if (changed || value$iv == Empty.INSTANCE) {
                        value$iv = new StateLambda(primaryOrNull, (byte) 17);
                        composer.updateRememberedValue(value$iv);
                    }
                    ComposeHelpers.PasswordField(str3, (ValueCallback) value$iv, Resources.stringResource(2131755278, composer), null, null, composer, 0, 24);

                    // The confirmation field exists only when enabled. The empty group on the
                    // other branch keeps the group structure the same shape.
                    if (lazyCenteredLineTransform) {
                        composer.startReplaceableGroup(1431637337);
                        String str4 = (String) secondaryOrNull.getValue();
                        boolean changed2 = composer.changed(secondaryOrNull);
                        Object cursorType = composer.rememberedValue();
                        if (changed2 || cursorType == Empty.INSTANCE) {
                            cursorType = new StateLambda(secondaryOrNull, (byte) 18);
                            composer.updateRememberedValue(cursorType);
                        }
                        ComposeHelpers.PasswordField(str4, (ValueCallback) cursorType, Resources.stringResource(2131755279, composer), null, null, composer, 0, 24);
                        composer.end(false);
                    } else {
                        composer.startReplaceableGroup(1431872782);
                        composer.end(false);
                    }
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 27: {
                // Page header: the state is in first, the warning string in third and a modifier
                // in second.
                PageState pageState = (PageState) first;
                String quitWarning = (String) third;
                Modifier2 modifier = (Modifier2) second;
                Composer composer = (Composer) arg0;
                Collections2.PageHeader(pageState, quitWarning, modifier, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }

            case 28: {
                DragState dragState = (DragState) first;
                FlingSpec flingSpec = (FlingSpec) third;
                FlingHolder flingHolder = (FlingHolder) second;
                float animSpec = ((Float) arg0).floatValue();

                // Turns the new animated value into a step relative to latestValue, dispatches it
                // as a scroll, and adds back the amount dispatchScroll returns. For example, with
                // no reversal, latestValue 10 and an input of 25 give a step of 15; if 12 comes
                // back, latestValue becomes 22.
                long distance = flingSpec.toOffset(flingSpec.reverseIfNeeded(animSpec - dragState.latestValue));
                FlingSpec velocity = flingHolder.flingSpec;

                float dragDistance3 = flingSpec.reverseIfNeeded(flingSpec.toFloat(velocity.dispatchScroll(velocity.scrollScope, distance, 1)));
                dragState.latestValue += dragDistance3;
                return Unit.INSTANCE;
            }

            default: {
                // Every kind outside 0 to 28 lands here. This branch expects first to hold a
                // ComposeFunction, second a ScopedViewModel and third a ComposeCallback.
                ComposeFunction layout = (ComposeFunction) first;
                ComposeCallback callback = (ComposeCallback) third;
                ScopedViewModel viewModelFactory = (ScopedViewModel) second;
                Composer composer = (Composer) arg0;
                ContentState.ContentHost(layout, callback, viewModelFactory, composer, ComposeHelpers.sourceInfo(1));
                return Unit.INSTANCE;
            }
        }

    }


    /**
     * Stores the byte as kind. The argument named third goes to first, the one named first goes to
     * second, and the ScreenState named second goes to third.
     */
    public ScreenContentLambda(byte types, int kind, ScreenState second, Object third, Object first) {
        this.kind = types;
        this.first = third;
        this.second = first;
        this.third = second;
    }

    /**
     * Each parameter fills the slot of the same name, and kind comes from the trailing byte.
     */
    public ScreenContentLambda(ComposeScope second, Object first, Object third, int i, byte b) {
        this.kind = b;

        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Always sets kind 21, matching the casts in case 21: list state in third, scroll state in
     * first and scope in second.
     */
    public ScreenContentLambda(ListState listState, ScrollState scrollState, ComposeScope composeScope, int i) {
        this.kind = 21;
        this.third = listState;
        this.first = scrollState;
        this.second = composeScope;
    }

    /**
     * Positional order arg0, arg1, arg2 maps to first, third, second, the order most cases cast
     * from.
     */
    public ScreenContentLambda(Object arg0, Object arg1, Object arg2, byte b) {
        this.kind = b;
        this.first = arg0;
        this.third = arg1;
        this.second = arg2;
    }

    /**
     * Same slot mapping as the four-argument constructor above.
     */
    public ScreenContentLambda(Object arg0, Object arg1, Object arg2, int i, byte b) {
        this.kind = b;
        this.first = arg0;
        this.third = arg1;
        this.second = arg2;
    }
}
