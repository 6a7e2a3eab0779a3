/*
 * Holds one immutable snapshot of the app's user preferences: lookup and knock toggles, an
 * IP-lookup URL, UI state flags, auto-lock delay, theme, history retention, an external-app delay
 * and VPN routing. An instance is built in one of three ways: from all fourteen values; by the
 * mask constructor, which fills the fields it selects with built-in defaults; or by copy, which
 * mixes an existing instance with new values under a bit mask. equals, hashCode and toString each
 * read all fourteen fields.
 */
package unnamed;

import java.util.List;

public final class AppSettings {
    public final boolean dnsLookupEnabled;
    public final boolean stunLookupEnabled;
    public final boolean nfcKnockEnabled;
    public final boolean notificationsEnabled;
    public final boolean portCheckEnabled;
    public final String ipLookupUrl;
    public final boolean helpShown;
    public final boolean lockSuggestionDismissed;
    public final AutoLockDelay autoLockDelay;
    public final ThemeMode themeMode;
    public final boolean dynamicColor;
    public final KnockHistoryRetention knockHistoryRetention;
    public final int externalAppDelaySeconds;
    public final VpnRouting vpnRouting;

    /**
     * Builds a new instance one field at a time. For each bit set in mask the value comes from
     * appSettings, and for each clear bit the matching argument is used. The bits run 1, 2, 4 and
     * so on up to 8192 in field order, with dnsLookupEnabled first and vpnRouting last. Example:
     * with mask 32 and every other bit clear, the copy keeps appSettings.ipLookupUrl and takes the
     * thirteen other values from the arguments.
     */
    public static AppSettings copy(
            AppSettings appSettings,
            boolean dnsLookupEnabled,
            boolean stunLookupEnabled,
            boolean nfcKnockEnabled,
            boolean notificationsEnabled,
            boolean portCheckEnabled,
            String ipLookupUrl,
            boolean helpShown,
            boolean lockSuggestionDismissed,
            AutoLockDelay autoLockDelay,
            ThemeMode themeMode,
            boolean dynamicColor,
            KnockHistoryRetention knockHistoryRetention,
            int externalAppDelaySeconds,
            VpnRouting vpnRouting,
            int mask) {
        boolean newDns =
                (mask & 1) != 0 ? appSettings.dnsLookupEnabled : dnsLookupEnabled;
        boolean newStun =
                (mask & 2) != 0
                        ? appSettings.stunLookupEnabled
                        : stunLookupEnabled;
        boolean newNfc =
                (mask & 4) != 0 ? appSettings.nfcKnockEnabled : nfcKnockEnabled;
        boolean newNotifications =
                (mask & 8) != 0
                        ? appSettings.notificationsEnabled
                        : notificationsEnabled;
        boolean newPortCheck =
                (mask & 16) != 0 ? appSettings.portCheckEnabled : portCheckEnabled;
        String newUrl =
                (mask & 32) != 0 ? appSettings.ipLookupUrl : ipLookupUrl;
        boolean newHelpShown =
                (mask & 64) != 0 ? appSettings.helpShown : helpShown;
        boolean newDismissed =
                (mask & 128) != 0
                        ? appSettings.lockSuggestionDismissed
                        : lockSuggestionDismissed;
        AutoLockDelay newDelay =
                (mask & 256) != 0 ? appSettings.autoLockDelay : autoLockDelay;
        ThemeMode newTheme =
                (mask & 512) != 0 ? appSettings.themeMode : themeMode;
        boolean newDynamicColor =
                (mask & 1024) != 0
                        ? appSettings.dynamicColor
                        : dynamicColor;
        KnockHistoryRetention newRetention =
                (mask & 2048) != 0
                        ? appSettings.knockHistoryRetention
                        : knockHistoryRetention;
        int newDelaySeconds =
                (mask & 4096) != 0
                        ? appSettings.externalAppDelaySeconds
                        : externalAppDelaySeconds;
        VpnRouting newRouting =
                (mask & 8192) != 0
                        ? appSettings.vpnRouting
                        : vpnRouting;
        // These getClass calls exist only to throw NullPointerException before anything is
        // constructed. They throw when appSettings is null, or when the mask has picked a null URL
        // or a null object-typed value.
        appSettings.getClass();
        newUrl.getClass();
        newDelay.getClass();
        newTheme.getClass();
        newRetention.getClass();
        newRouting.getClass();
        return new AppSettings(
                newDns,
                newStun,
                newNfc,
                newNotifications,
                newPortCheck,
                newUrl,
                newHelpShown,
                newDismissed,
                newDelay,
                newTheme,
                newDynamicColor,
                newRetention,
                newDelaySeconds,
                newRouting);
    }

    /**
     * Booleans and the delay seconds are compared by value. The object-typed fields other than the
     * URL are compared by reference with ==, and only the URL string goes through
     * Objects2.areEqual. Any argument that is not an AppSettings, including null, gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSettings)) {
            return false;
        }
        AppSettings appSettings = (AppSettings) obj;
        return this.dnsLookupEnabled == appSettings.dnsLookupEnabled
                && this.stunLookupEnabled == appSettings.stunLookupEnabled
                && this.nfcKnockEnabled == appSettings.nfcKnockEnabled
                && this.notificationsEnabled == appSettings.notificationsEnabled
                && this.portCheckEnabled == appSettings.portCheckEnabled
                && Objects2.areEqual(this.ipLookupUrl, appSettings.ipLookupUrl)
                && this.helpShown == appSettings.helpShown
                && this.lockSuggestionDismissed == appSettings.lockSuggestionDismissed
                && this.autoLockDelay == appSettings.autoLockDelay
                && this.themeMode == appSettings.themeMode
                && this.dynamicColor == appSettings.dynamicColor
                && this.knockHistoryRetention == appSettings.knockHistoryRetention
                && this.externalAppDelaySeconds == appSettings.externalAppDelaySeconds
                && this.vpnRouting == appSettings.vpnRouting;
    }

    /**
     * Folds the fields into one int in declaration order, multiplying the running value by 31
     * between steps. Booleans, the URL and the delay seconds pass through HashMixer and IntHash.
     * vpnRouting's hash is added last, with no further multiply.
     */
    @Override
    public final int hashCode() {
        int flagsHash =
                HashMixer.mixBoolean(
                        HashMixer.mixBoolean(
                                HashMixer.mixBoolean(
                                        HashMixer.mixBoolean(
                                                Boolean.hashCode(this.dnsLookupEnabled) * 31,
                                                31,
                                                this.stunLookupEnabled),
                                        31,
                                        this.nfcKnockEnabled),
                                31,
                                this.notificationsEnabled),
                        31,
                        this.portCheckEnabled);
        int urlHash =
                HashMixer.mixBoolean(
                        HashMixer.mixBoolean(
                                HashMixer.mixString(this.ipLookupUrl, flagsHash, 31),
                                31,
                                this.helpShown),
                        31,
                        this.lockSuggestionDismissed);
        // Object-typed fields are dereferenced directly here; the constructor's null checks are
        // what keep these calls from throwing.
        int delayHash = (this.autoLockDelay.hashCode() + urlHash) * 31;
        int themeHash = HashMixer.mixBoolean((this.themeMode.hashCode() + delayHash) * 31, 31, this.dynamicColor);
        int retentionHash = (this.knockHistoryRetention.hashCode() + themeHash) * 31;
        return this.vpnRouting.hashCode()
                + IntHash.mix(this.externalAppDelaySeconds, retentionHash, 31);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value, in declaration order, inside AppSettings(...).
        return "AppSettings(dnsLookupEnabled="
                + this.dnsLookupEnabled
                + ", stunLookupEnabled="
                + this.stunLookupEnabled
                + ", nfcKnockEnabled="
                + this.nfcKnockEnabled
                + ", notificationsEnabled="
                + this.notificationsEnabled
                + ", portCheckEnabled="
                + this.portCheckEnabled
                + ", ipLookupUrl="
                + this.ipLookupUrl
                + ", helpShown="
                + this.helpShown
                + ", lockSuggestionDismissed="
                + this.lockSuggestionDismissed
                + ", autoLockDelay="
                + this.autoLockDelay
                + ", themeMode="
                + this.themeMode
                + ", dynamicColor="
                + this.dynamicColor
                + ", knockHistoryRetention="
                + this.knockHistoryRetention
                + ", externalAppDelaySeconds="
                + this.externalAppDelaySeconds
                + ", vpnRouting="
                + this.vpnRouting
                + ")";
    }

    public static final VersionSpec SUPPORTED_VERSION = new VersionSpec(0, 5, 1);
    /**
     * Candidate IP-lookup endpoints; the first entry is also the default that the mask constructor
     * assigns to ipLookupUrl.
     */
    public static final List IP_LOOKUP_URLS =
            CollectionHelpers.listOf(
                    new String[] {
                        "https://ifconfig.me/ip",
                        "https://checkip.global.api.aws",
                        "https://api64.ipify.org"
                    });

    /**
     * Primary constructor that stores every value as given. A null URL or a null object argument
     * is rejected with NullPointerException through getClass; the booleans and the delay seconds
     * are not range-checked.
     */
    public AppSettings(
            boolean dnsLookupEnabled,
            boolean stunLookupEnabled,
            boolean nfcKnockEnabled,
            boolean notificationsEnabled,
            boolean portCheckEnabled,
            String ipLookupUrl,
            boolean helpShown,
            boolean lockSuggestionDismissed,
            AutoLockDelay autoLockDelay,
            ThemeMode themeMode,
            boolean dynamicColor,
            KnockHistoryRetention knockHistoryRetention,
            int externalAppDelaySeconds,
            VpnRouting vpnRouting) {
        ipLookupUrl.getClass();
        autoLockDelay.getClass();
        themeMode.getClass();
        knockHistoryRetention.getClass();
        vpnRouting.getClass();
        this.dnsLookupEnabled = dnsLookupEnabled;
        this.stunLookupEnabled = stunLookupEnabled;
        this.nfcKnockEnabled = nfcKnockEnabled;
        this.notificationsEnabled = notificationsEnabled;
        this.portCheckEnabled = portCheckEnabled;
        this.ipLookupUrl = ipLookupUrl;
        this.helpShown = helpShown;
        this.lockSuggestionDismissed = lockSuggestionDismissed;
        this.autoLockDelay = autoLockDelay;
        this.themeMode = themeMode;
        this.dynamicColor = dynamicColor;
        this.knockHistoryRetention = knockHistoryRetention;
        this.externalAppDelaySeconds = externalAppDelaySeconds;
        this.vpnRouting = vpnRouting;
    }

    /**
     * Each field whose mask bit is set gets its default, and the argument is kept otherwise, using
     * the same bit per field as copy. Defaults: DNS lookup false, STUN true, NFC knock true,
     * notifications true, port check false, the first IP_LOOKUP_URLS entry, help shown false,
     * suggestion dismissed false, AutoLockDelay.NEVER, KnockHistoryRetention.DAYS_30 and
     * VpnRouting.AUTO. Theme, dynamic colour and delay seconds take no argument here and are
     * always SYSTEM, false and 0.
     */
    public AppSettings(
            boolean dnsLookupEnabled,
            boolean stunLookupEnabled,
            boolean nfcKnockEnabled,
            boolean notificationsEnabled,
            boolean portCheckEnabled,
            String ipLookupUrl,
            boolean helpShown,
            boolean lockSuggestionDismissed,
            AutoLockDelay autoLockDelay,
            KnockHistoryRetention knockHistoryRetention,
            VpnRouting vpnRouting,
            int mask) {
        this(
                (mask & 1) != 0 ? false : dnsLookupEnabled,
                (mask & 2) != 0 ? true : stunLookupEnabled,
                (mask & 4) != 0 ? true : nfcKnockEnabled,
                (mask & 8) != 0 ? true : notificationsEnabled,
                (mask & 16) != 0 ? false : portCheckEnabled,
                (mask & 32) != 0 ? "https://ifconfig.me/ip" : ipLookupUrl,
                (mask & 64) != 0 ? false : helpShown,
                (mask & 128) != 0 ? false : lockSuggestionDismissed,
                (mask & 256) != 0
                        ? AutoLockDelay.NEVER
                        : autoLockDelay,
                ThemeMode.SYSTEM,
                false,
                (mask & 2048) != 0
                        ? KnockHistoryRetention.DAYS_30
                        : knockHistoryRetention,
                0,
                (mask & 8192) != 0 ? VpnRouting.AUTO : vpnRouting);
    }

    /** All defaults, as an empty store reads. */
    public AppSettings() {
        // 10751 is 8192 + 2048 + 511, so it sets bits 1 through 256 plus 2048 and 8192, which is
        // every bit the mask constructor reads. Each null and false placeholder is therefore
        // replaced by its default before the null checks run.
        this(false, false, false, false, false, null, false, false, null, null, null, 10751);
    }

    /** The external-app delay range in seconds, as the store reader names it. */
    public static final VersionSpec externalAppDelayRange = SUPPORTED_VERSION;
}
