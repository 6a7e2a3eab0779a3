/*
 * Picks one of seven composable bodies by mode and passes it the three captured values, each cast
 * to the type that body expects, along with the receiver scope, composer and changed mask given to
 * invoke. A body may first merge the receiver's change state into the mask. It then asks the
 * composer whether to run, and calls skipToGroupEnd when it should not. Every path returns the
 * shared unit value. Callbacks given to child rows are kept in the composer's remembered slot and
 * are rebuilt only when their inputs changed or the slot holds the empty marker. Modes 0 and 3
 * also open a layout node, which a matching endGroup(true) closes.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Composable content lambda whose body is chosen by {@code mode}; the three
 * captured values are handed to that body.
 */
public final class ComposeLambdaSwitch implements ComposeFunction3 {
    /**
     * Selects the body in invoke: 0 to 5 each have their own case, and every other byte falls into
     * the default case.
     */
    public final byte mode;
    /**
     * These values are cast in invoke to types that depend on mode, so the caller must pass values
     * that match the chosen body or a ClassCastException follows.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ComposeLambdaSwitch(Object first, Object second, Object third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object receiver, Object _composer, Object _changed) {
        // Hoisted once for all cases; flagTwo and flagFour are the two values later merged into
        // the changed mask for the receiver.
        byte mode = this.mode;
        NodeFactory nodeFactory = Packet.factory;
        Modifier2 modifier = EmptyModifier.instance;
        int flagTwo = 2;
        int flagFour = 4;
        EmptyMarker empty = ComposerDefaults.empty;
        UnitValue unit = UnitValue.instance;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Only the default case reads this, to reset its result to false.
        boolean defaultFalse = false;
        switch (mode) {
            case 0: {
                // In mode 0, first is the screen state, second the content callback and third the
                // refresh state; a mismatched type throws ClassCastException here.
                ScreenState config = (ScreenState) first;
                UnaryCallback body = (UnaryCallback) second;
                RefreshState options = (RefreshState) third;
                BoxArea scope = (BoxArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                // Throws NullPointerException when the receiver is null, before any composition
                // work happens.
                scope.getClass();
            // Bits 1 and 2 (mask 6) hold the receiver's change state. When both are clear the
            // state is unknown, so the composer is asked and 4 (changed) or 2 (unchanged) is
            // merged in.
            if (
                (changed & 6) == 0
            ) {
                    changed |= composer.changed(scope) ? flagFour : flagTwo;
                }
            // Mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only when bit 0 is
            // clear and bits 1 and 4 are set. For example, changed = 0x10 with an unchanged
            // receiver becomes 0x12, and 0x12 & 0x13 = 18, so the composer is allowed to skip the
            // body.
            if (
                composer.shouldExecute(
                        changed & 1,
                    (changed & 0x13) != 18
                )
            ) {
                    // The box fills the available size inside the receiver scope, and its
                    // alignment policy is top-start.
                    Modifier2 padded = MiscUtils.inBox(SizeModifiers.fillAll, scope);
                    LayoutPolicy alignment = BoxLayouts.rememberPolicy(UiConstants.topStart, false);
                    // The key hash, current locals and materialized modifier are gathered before
                    // the node starts so that they can be pushed into it right after it is created
                    // or reused.
                    int hashCode = Long.hashCode(composer.compoundKey);
                    LocalMap saveable = composer.currentLocals();
                    Modifier2 wrapped = CoreUtils.materialize(composer, padded);
                    UiNodeCompanion factory = UiNodeCompanion.instance;
                    factory.getClass();
                    // Starts the box node: a new node is created while the composer is inserting,
                    // otherwise the existing one is used. The endGroup(true) near the end of this
                    // case closes it.
                    composer.startReusableNode();
                if (
                    composer.inserting
                ) {
                        composer.createNode( nodeFactory );
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiConstants.setPolicy, composer, alignment);
                    NodeUpdater.set(UiConstants.setLocals, composer, saveable);
                    Integer integer = hashCode;
                    NodeUpdater.set(UiConstants.setKeyHash, composer, integer);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(UiConstants.setModifier, composer, wrapped);
                    UiConstants colors = UiConstants.boxScope;
                // Draws either a centered circular indicator while loading or the screen content.
                // Each branch opens and closes its own group, keyed differently.
                if (
                    config.loading
                ) {
                        composer.startGroup( 1738262048 );
                        Modifier2 modifier$1 = colors.align(modifier, UiConstants.center);
                        ProgressIndicators.circular(modifier$1, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup( 1738357466 );
                        Modifiers.screenContent(config, body, composer, 0);
                        composer.endGroup(false);
                    }
                // Both branches open a group, and the single endGroup(false) after them closes
                // whichever one was opened, which keeps the groups balanced. The linear indicator
                // spans the full width.
                if (
                    options.refreshing
                ) {
                        composer.startGroup( 887363159 );
                        Modifier2 modifier$2 = SizeModifiers.fillWidth(modifier, 1.0f);
                        ProgressIndicators.linear(0.0f, 0, 6, 0L, 0L, composer, modifier$2);
                    } else {
                        composer.startGroup( 1738500283 );
                    }
                    composer.endGroup(false);
                    // Closes the box node opened by startReusableNode, so the refresh indicator
                    // stays inside the box.
                    composer.endGroup(true);
                } else {
                    // Taken when shouldExecute returns false: no child is emitted, and the
                    // composer is told to skip to the group end.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Mode 1 takes a section state, a callback and an items state, and never asks the
                // composer about the receiver.
                SectionState state = (SectionState) first;
                UnaryCallback body = (UnaryCallback) second;
                ItemsState items = (ItemsState) third;
                ColumnArea scope = (ColumnArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            // Mask 0x11 keeps bits 0 and 4. With changed = 0x10 the result is 16, so the second
            // argument is false and the body may be skipped.
            if (
                composer.shouldExecute(
                        changed & 1,
                    (changed & 0x11) != 16
                )
            ) {
                    String title = AppHelpers.stringOf( 2131755274, composer );
                    boolean enabled = state.toggle.checked;
                    boolean changedBody = composer.changed(body);
                    Object value = composer.rememberedValue();
                // The toggle callback is rebuilt only when the body callback changed or the slot
                // still holds the empty marker. Otherwise the CallbackAdapter stored on an earlier
                // pass is used again.
                if (
                    changedBody || value == empty
                ) {
                        CallbackAdapter callback = new CallbackAdapter(body, (byte) 0);
                        value = callback;
                        composer.updateRememberedValue( value );
                    }
                    UnaryCallback onClick = (UnaryCallback) value;
                    // The argument passed after the subtitle string is !state.locked, so a locked
                    // section passes false there.
                    SwitchRows.switchRow(title, enabled, onClick, null, AppHelpers.stringOf( 2131755276, composer ), !state.locked, composer, 0, 8);
                // toggle.checked is read again, so the extra rows follow the same value shown by
                // the switch. The else branch opens and closes an empty group so that both paths
                // emit a group.
                if (
                    state.toggle.checked
                ) {
                        composer.startGroup( 222803711 );
                        SectionRows.headerRow(state, body, composer, 0);
                        SectionRows.optionsRow(state, body, composer, 0);
                        SectionRows.detailsRow(state.details, items, composer, 0);
                        String note = AppHelpers.stringOf( 2131755115, composer );
                        // The note's style and muted color come from the composer's current type
                        // scale and color scheme.
                        TextStyleSpec noteStyle = ((TypeScale) composer.current( TypeScales.local )).bodyStyle;
                        TextViews.text( note, null, ((ColorSchemeTokens) composer.current( LocalColors.local )).mutedColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer, 0, 0, 131066);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup( 223161203 );
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                // Mode 2 takes a panel state and two callbacks; only the expanded content receives
                // the second callback.
                PanelState panel = (PanelState) first;
                UnaryCallback body = (UnaryCallback) second;
                UnaryCallback body2 = (UnaryCallback) third;
                ColumnArea scope = (ColumnArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            if (
                (changed & 6) == 0
            ) {
                    changed |= composer.changed(scope) ? flagFour : flagTwo;
                }
            if (
                composer.shouldExecute( changed & 1, (changed & 0x13) != 18 )
            ) {
                    String title = AppHelpers.stringOf( 2131755325, composer );
                    boolean enabled = panel.expanded;
                    boolean changedBody = composer.changed(body);
                    // The non-short-circuit | makes changedInstance(panel) run even when
                    // changedBody is already true.
                    boolean changedPanel = changedBody | composer.changedInstance(panel);
                    Object value = composer.rememberedValue();
                if (
                    changedPanel || value == empty
                ) {
                        // Rebuilt when the body or the panel changed, or when nothing is stored
                        // yet; the new callback captures both the panel and the body.
                        PanelCallback callback = new PanelCallback((byte) 4, panel, body);
                        value = callback;
                        composer.updateRememberedValue( value );
                    }
                    UnaryCallback onClick = (UnaryCallback) value;
                    SwitchRows.switchRow(title, enabled, onClick, null, null, false, composer, 0, 56);
                    boolean enabledNow = panel.expanded;
                    PanelContent builderBody = new PanelContent((byte) 0, panel, body2);
                    ComposeCallback content = Modifiers.composableLambda(-1193213832, builderBody, composer);
                    // Keeps bits 1 to 3 of the mask, which hold the receiver's state, and adds a
                    // fixed flag set. For example, changed = 0x12 gives 0x2 | 0x180000 = 0x180002.
                    // Both animatedVisibility calls receive these same flags.
                    int flags = changed & 0xe | 0x180000;
                    // The expanded and collapsed contents use opposite values of panel.expanded,
                    // so on any pass one is set visible and the other hidden.
                    AnimatedVisibilities.animatedVisibility(scope, enabledNow, null, null, null, null, content, composer, flags);
                    boolean collapsed = !panel.expanded;
                    PanelContent collapsedBody = new PanelContent((byte) 1, panel, body);
                    ComposeCallback collapsedContent = Modifiers.composableLambda(-586970527, collapsedBody, composer);
                    AnimatedVisibilities.animatedVisibility(scope, collapsed, null, null, null, null, collapsedContent, composer, flags);
                    PanelRows.modeRow(panel, body, composer, 0);
                    PanelRows.extraRow(panel, body, composer, 0);
                    String title2 = AppHelpers.stringOf( 2131755304, composer );
                    boolean visible = panel.visible;
                    // A second remembered slot caches the callback for the visibility switch, with
                    // the same rebuild rule: a changed body, a changed panel, or an empty slot.
                    boolean changedBody2 = composer.changed(body);
                    boolean changedPanel2 = changedBody2 | composer.changedInstance(panel);
                    Object value2 = composer.rememberedValue();
                if (
                    changedPanel2 || value2 == empty
                ) {
                        PanelCallback callback2 = new PanelCallback((byte) 5, panel, body);
                        value2 = callback2;
                        composer.updateRememberedValue( value2 );
                    }
                    UnaryCallback onClick2 = (UnaryCallback) value2;
                    SwitchRows.switchRow(title2, visible, onClick2, null, null, false, composer, 0, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                // Mode 3 takes an icon-button action, a title string and a key record that may be
                // null.
                ComposeScope action = (ComposeScope) first;
                String title = (String) second;
                GpgKeyId record = (GpgKeyId) third;
                RowArea scope = (RowArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            if (
                (changed & 6) == 0
            ) {
                    // Same receiver check as in mode 0, written with the condition inverted; the
                    // merged value is the same.
                    changed |= !composer.changed(scope) ? flagTwo : flagFour;
                }
            if (
                composer.shouldExecute(
                        changed & 1,
                    (changed & 0x13) != 18
                )
            ) {
                    // The column gets a weight of 1.0 with fill set, and its height then wraps its
                    // content.
                    WeightModifier fill = new WeightModifier( 1.0f, true );
                    modifier.chain(fill);
                    Modifier2 sized = SizeModifiers.wrapHeight(fill, flagTwo);
                    Arrangements layoutOptions = Arrangements.top;
                    UiConstants colors = UiConstants.start;
                    ColumnPolicy row = ColumnLayouts.columnPolicy( layoutOptions, colors, composer, 0);
                    int hashCode = Long.hashCode(composer.compoundKey);
                    LocalMap saveable = composer.currentLocals();
                    Modifier2 wrapped = CoreUtils.materialize(composer, sized);
                    UiNodeCompanion factory = UiNodeCompanion.instance;
                    factory.getClass();
                    // Opens the column node in the same way as mode 0. The endGroup(true) after
                    // the second text closes it, so the icon button is emitted outside the column.
                    composer.startReusableNode();
                if (
                    composer.inserting
                ) {
                        composer.createNode( nodeFactory );
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiConstants.setPolicy, composer, row);
                    NodeUpdater.set(UiConstants.setLocals, composer, saveable);
                    Integer integer = hashCode;
                    NodeUpdater.set(UiConstants.setKeyHash, composer, integer);
                    NodeUpdater.updateKeyHash(composer);
                    NodeUpdater.set(UiConstants.setModifier, composer, wrapped);
                    SpacingHolder spacing = TypeScales.local;
                    TypeScale spacingHolder = (TypeScale) composer.current( spacing );
                    TextStyleSpec rowStyle = spacingHolder.titleStyle;
                    TextViews.text( title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, rowStyle, composer, 0, 0, 131070);
                    String value;
                // A present record is shown as 16 zero-padded uppercase hex digits; for example,
                // 255 becomes 00000000000000FF. A null record leaves value null.
                if (
                    record != null
                ) {
                        Object[] args = {record.value};
                        value = String.format( "%016X", Arrays.copyOf(args, 1) );
                    } else {
                        value = null;
                    }
                // A null value is replaced by a fallback string read inside its own group. Both
                // branches open a group, which the endGroup(false) below closes.
                if (
                    value == null
                ) {
                        composer.startGroup( -2019573086 );
                        value = AppHelpers.stringOf( 2131755347, composer );
                    } else {
                        composer.startGroup( -2019573582 );
                    }
                    composer.endGroup(false);
                    TextStyleSpec rowStyle2 = ((TypeScale) composer.current( spacing )).bodyStyle;
                    ColorSchemeTokens colorTokens = (ColorSchemeTokens) composer.current( LocalColors.local );
                    long color = colorTokens.mutedColor;
                    TextViews.text( value, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, rowStyle2, composer, 0, 0, 131066);
                    composer.endGroup(true);
                    // Emitted after the column is closed, as the row's trailing element.
                    Buttons.iconButton(action, null, false, null, null, null, null, AnimatedVisibilities.defaultContent, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                // Mode 4 emits one menu item per entry of holder.items; an empty list emits
                // nothing.
                OptionList holder = (OptionList) first;
                UnaryCallback body = (UnaryCallback) second;
                MenuState handler = (MenuState) third;
                ColumnArea scope = (ColumnArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            if (
                composer.shouldExecute( changed & 1, (changed & 0x11) != 16 )
            ) {
                    for (Object item : holder.items) {
                        // Each item gets its own content lambda and its own remembered click
                        // callback. The callback is rebuilt when the body changed or when this
                        // item instance changed.
                        ItemContent builderBody = new ItemContent(holder, item, (byte) 26);
                        ComposeCallback content = Modifiers.composableLambda(-1839340751, builderBody, composer);
                        boolean changedBody = composer.changed(body);
                        boolean changedItem = changedBody | composer.changedInstance(item);
                        Object value = composer.rememberedValue();
                    if (
                        changedItem || value == empty
                    ) {
                            ItemCallback callback = new ItemCallback(body, item, handler, (byte) 14);
                            value = callback;
                            composer.updateRememberedValue( value );
                        }
                        ComposeScope key = (ComposeScope) value;
                        MenuItems.menuItem(content, key, null, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                // Works like mode 4, but iterates a list of strings, checks each item with changed
                // instead of changedInstance, and passes the string itself to the label content.
                Iterable items = (List) first;
                UnaryCallback body = (UnaryCallback) second;
                MenuState handler = (MenuState) third;
                ColumnArea scope = (ColumnArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            if (
                composer.shouldExecute(
                        changed & 1,
                    (changed & 0x11) != 16
                )
            ) {
                    for (Object iterObject : items) {
                        // Each element is cast to String, so any other element type throws
                        // ClassCastException.
                        String item = (String) iterObject;
                        LabelContent builderBody = new LabelContent(item, (byte) 16);
                        ComposeCallback content = Modifiers.composableLambda(-1002805323, builderBody, composer);
                        boolean changedBody = composer.changed(body);
                        boolean changedItem = changedBody | composer.changed(item);
                        Object value = composer.rememberedValue();
                    if (
                        changedItem || value == empty
                    ) {
                            ItemCallback callback = new ItemCallback(body, item, handler, (byte) 13);
                            value = callback;
                            composer.updateRememberedValue( value );
                        }
                        ComposeScope key = (ComposeScope) value;
                        MenuItems.menuItem(content, key, null, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Taken for any mode other than 0 to 5. It renders a header, an options section
                // and a footer.
                ToggleState config = (ToggleState) first;
                UnaryCallback body = (UnaryCallback) second;
                OptionsState options = (OptionsState) third;
                ColumnArea scope = (ColumnArea) receiver;
                UiComposer composer = (UiComposer) _composer;
                int changed = (Integer) _changed;
                scope.getClass();
            if (
                composer.shouldExecute( changed & 1, (changed & 0x11) != 16 )
            ) {
                    // The header receives config and body directly, before the combined flag is
                    // worked out.
                    Mapping.header(config, body, composer, 0);
                    boolean enabled = config.enabled;
                    boolean collapsed = config.collapsed;
                    boolean enabledNow;
                    // true only when enabled and not collapsed
                    label34: {
                        // Trace: enabled true with collapsed false gives inverted true and so
                        // enabledNow true. Enabled true with collapsed true gives false. Enabled
                        // false ends as false through defaultFalse.
                        enabledNow = enabled;
                    if (
                        enabled
                    ) {
                            boolean inverted = false;
                            label33:
                        if (
                            !collapsed
                        ) {
                                inverted = true;
                                break label33;
                            }
                            enabledNow = inverted;
                        }
                    if (
                        enabledNow
                    )
                        break label34;
                        enabledNow = defaultFalse;
                    }
                    // The options section gets the combined flag rather than config.enabled alone.
                    Mapping.options(options, enabledNow, composer, 0);
                    boolean changedBody = composer.changed(body);
                    Object value = composer.rememberedValue();
                if (
                    changedBody || value == empty
                ) {
                        // Cached like the other callbacks and rebuilt only when the body changed
                        // or the slot is empty.
                        ClickCallback content = new ClickCallback( body, (byte) 22 );
                        value = content;
                        composer.updateRememberedValue( value );
                    }
                    ComposeScope contentCallback = (ComposeScope) value;
                    // The footer receives the raw collapsed flag together with the cached
                    // callback.
                    Mapping.footer(collapsed, contentCallback, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
