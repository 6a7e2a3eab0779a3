/*
 * Draws one of two settings sections as a composable function, chosen by kind. Kind 0 lays out a
 * URL selector, five switch rows, a routing picker and a delay picker. Any other kind draws a
 * title, a theme selector and, on SDK 31 and later, a dynamic color switch. Each control reads its
 * current value from the AppSettings snapshot and gets a SettingsChangeHandler, tagged with a
 * distinct byte from 0 to 9, that carries the same settings and the onFlagChanged callback. The
 * static entry points primary and secondary build an instance and invoke it directly.
 */
package unnamed;

import android.os.Build;

public final class SettingsContent implements TernaryFunction {

    public final byte kind;
    public final AppSettings state;
    public final UnaryFunction onFlagChanged;

    public SettingsContent(byte kind, AppSettings state, UnaryFunction onFlagChanged) {
        this.kind = kind;
        this.state = state;
        this.onFlagChanged = onFlagChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The fields are copied to locals once, so every row below reads the same settings and
        // callback.
        byte kind = this.kind;
        VoidResult unit = VoidResult.INSTANCE;
        Sentinel empty = ComposerConstants.EMPTY;
        UnaryFunction onFlagChanged = this.onFlagChanged;
        AppSettings state = this.state;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                // Renders unless 0x10 is set while 0x01 is clear: changed 16 skips the section,
                // while 17 or 0 renders it. On a skip, skipToGroupEnd passes over the whole
                // section.
                if (composer.shouldRender(intValue & 1, (intValue & 0x11) != 16)) {
                    String ipLookupUrl = state.ipLookupUrl;
                    // each handler is cached and rebuilt only when the state or the callback changed
                    boolean urlChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object urlHandler = composer.rememberedValue();
                    // The EMPTY sentinel marks a slot with nothing remembered yet, so the first
                    // pass always builds a handler. Later passes reuse the remembered handler
                    // until the callback or the settings instance changes.
                    if (urlChanged || urlHandler == empty) {
                        // Tag 2 belongs to the URL row; the rows below use tags 3 to 9 in order.
                        urlHandler = new SettingsChangeHandler((byte) 2, state, onFlagChanged);
                        composer.updateRememberedValue(urlHandler);
                    }
                    // The selectable options come from AppSettings.IP_LOOKUP_URLS, and the label
                    // is looked up through the composer.
                    SettingsInputs.urlSelector(ipLookupUrl, (UnaryFunction) urlHandler,
                            StringResources.get(2131755297, composer), AppSettings.IP_LOOKUP_URLS, null, 5, composer,
                            196608);
                    String stunLabel = StringResources.get(2131755322, composer);
                    boolean stunLookupEnabled = state.stunLookupEnabled;
                    // Each row below repeats the same check-and-remember sequence as the URL row,
                    // with its own tag.
                    boolean stunChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object stunHandler = composer.rememberedValue();
                    if (stunChanged || stunHandler == empty) {
                        stunHandler = new SettingsChangeHandler((byte) 3, state, onFlagChanged);
                        composer.updateRememberedValue(stunHandler);
                    }
                    SwitchRows.switchRow(stunLabel, stunLookupEnabled, (UnaryFunction) stunHandler, null, null, false,
                            composer, 0, 56);
                    String dnsLabel = StringResources.get(2131755282, composer);
                    boolean dnsLookupEnabled = state.dnsLookupEnabled;
                    boolean dnsChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object dnsHandler = composer.rememberedValue();
                    if (dnsChanged || dnsHandler == empty) {
                        dnsHandler = new SettingsChangeHandler((byte) 4, state, onFlagChanged);
                        composer.updateRememberedValue(dnsHandler);
                    }
                    SwitchRows.switchRow(dnsLabel, dnsLookupEnabled, (UnaryFunction) dnsHandler, null, null, false,
                            composer, 0, 56);
                    VpnRouting vpnRouting = state.vpnRouting;
                    boolean routingChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object routingHandler = composer.rememberedValue();
                    if (routingChanged || routingHandler == empty) {
                        routingHandler = new SettingsChangeHandler((byte) 5, state, onFlagChanged);
                        composer.updateRememberedValue(routingHandler);
                    }
                    // The routing picker receives the handler with tag 5 and the current
                    // VpnRouting value.
                    SettingsPickers.routingPicker(vpnRouting, (UnaryFunction) routingHandler, composer, 0);
                    String nfcLabel = StringResources.get(2131755308, composer);
                    boolean nfcKnockEnabled = state.nfcKnockEnabled;
                    boolean nfcChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object nfcHandler = composer.rememberedValue();
                    if (nfcChanged || nfcHandler == empty) {
                        nfcHandler = new SettingsChangeHandler((byte) 6, state, onFlagChanged);
                        composer.updateRememberedValue(nfcHandler);
                    }
                    SwitchRows.switchRow(nfcLabel, nfcKnockEnabled, (UnaryFunction) nfcHandler, null, null, false,
                            composer, 0, 56);
                    String notificationsLabel = StringResources.get(2131755310, composer);
                    boolean notificationsEnabled = state.notificationsEnabled;
                    boolean notificationsChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object notificationsHandler = composer.rememberedValue();
                    if (notificationsChanged || notificationsHandler == empty) {
                        notificationsHandler = new SettingsChangeHandler((byte) 7, state, onFlagChanged);
                        composer.updateRememberedValue(notificationsHandler);
                    }
                    SwitchRows.switchRow(notificationsLabel, notificationsEnabled, (UnaryFunction) notificationsHandler,
                            null, null, false, composer, 0, 56);
                    String portCheckLabel = StringResources.get(2131755312, composer);
                    boolean portCheckEnabled = state.portCheckEnabled;
                    boolean portCheckChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object portCheckHandler = composer.rememberedValue();
                    if (portCheckChanged || portCheckHandler == empty) {
                        portCheckHandler = new SettingsChangeHandler((byte) 8, state, onFlagChanged);
                        composer.updateRememberedValue(portCheckHandler);
                    }
                    SwitchRows.switchRow(portCheckLabel, portCheckEnabled, (UnaryFunction) portCheckHandler, null, null,
                            false, composer, 0, 56);
                    // The delay is an int count of seconds, handed to delayPicker together with
                    // the handler tagged 9.
                    int externalAppDelaySeconds = state.externalAppDelaySeconds;
                    boolean delayChanged = composer.changed(onFlagChanged) | composer.changedInstance(state);
                    Object delayHandler = composer.rememberedValue();
                    if (delayChanged || delayHandler == empty) {
                        delayHandler = new SettingsChangeHandler((byte) 9, state, onFlagChanged);
                        composer.updateRememberedValue(delayHandler);
                    }
                    SettingsPickers.delayPicker(externalAppDelaySeconds, (UnaryFunction) delayHandler, composer, 0);
                } else {
                    // On this path no value is read and no handler is built.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer2 = (UiComposer) obj2;
                int intValue2 = (Integer) obj3;
                if (composer2.shouldRender(intValue2 & 1, (intValue2 & 0x11) != 16)) {
                    // The title uses the categoryTitle style from the current TextStyleLocals
                    // value.
                    Texts.text(StringResources.get(2131755323, composer2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                            0, ((TextStyles) composer2.consume(TextStyleLocals.CURRENT)).categoryTitle, composer2, 0, 0,
                            131070);
                    ThemeMode themeMode = state.themeMode;
                    boolean themeChanged = composer2.changed(onFlagChanged) | composer2.changedInstance(state);
                    Object themeHandler = composer2.rememberedValue();
                    if (themeChanged || themeHandler == empty) {
                        // Tag 0 is for theme and tag 1 below is for dynamic color, so the two
                        // sections use disjoint tags.
                        themeHandler = new SettingsChangeHandler((byte) 0, state, onFlagChanged);
                        composer2.updateRememberedValue(themeHandler);
                    }
                    UnaryFunction onThemeSelected = (UnaryFunction) themeHandler;
                    LabelMapper labels = new LabelMapper((byte) 17);
                    // SelectableItems receives ThemeMode.OPTIONS, the current mode, the remembered
                    // handler and a LabelMapper of kind 17.
                    BaseCodec.SelectableItems(ThemeMode.OPTIONS, themeMode, onThemeSelected, labels, null,
                            composer2, 0);
                    ThemeValue themeDefaults = ThemeDefaults.DEFAULT;
                    // Each branch opens its own replace group under a distinct key, so the two
                    // layouts never share group structure.
                    if (Build.VERSION.SDK_INT >= 31) {
                        composer2.startReplaceGroup(1188431910);
                        String dynamicColorLabel = StringResources.get(2131755283, composer2);
                        boolean dynamicColor = state.dynamicColor;
                        boolean colorChanged = composer2.changed(onFlagChanged) | composer2.changedInstance(state);
                        Object colorHandler = composer2.rememberedValue();
                        if (colorChanged || colorHandler == empty) {
                            colorHandler = new SettingsChangeHandler((byte) 1, state, onFlagChanged);
                            composer2.updateRememberedValue(colorHandler);
                        }
                        SwitchRows.switchRow(dynamicColorLabel, dynamicColor, (UnaryFunction) colorHandler, null,
                                StringResources.get(2131755284, composer2), false, composer2, 0, 40);
                        composer2.endGroup(false);
                    } else {
                        // Below SDK 31 an empty group is emitted under a different key.
                        composer2.startReplaceGroup(1188748079);
                        composer2.endGroup(false);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /** The network and behaviour section (kind 0). */
    public static void primary(AppSettings settings, UnaryFunction onChange, UiComposer composer, int changed) {
        // The first argument of invoke is not read, so null is passed, and the int flags are boxed
        // to an Integer.
        new SettingsContent((byte) 0, settings, onChange).invoke(null, composer, changed);
    }

    /** The appearance section. */
    public static void secondary(AppSettings settings, UnaryFunction onChange, UiComposer composer, int changed) {
        // Kind 1 takes the default branch, as would any kind other than 0.
        new SettingsContent((byte) 1, settings, onChange).invoke(null, composer, changed);
    }
}
