/*
 * Central list of preference keys, one static PreferenceKey for each stored setting. They cover
 * feature toggles (DNS, STUN, NFC, notifications, port check), the IP source, theme and dynamic
 * color, the lock suggestion and auto-lock delay, external app delay, knock history retention, VPN
 * routing and permission prompt state.
 */
package unnamed;

/**
 * Declared abstract and holding only static fields, so it acts purely as a namespace.
 */
public abstract class SettingsKeys {
    public static final PreferenceKey enableDns = new PreferenceKey("EnableDns");
    public static final PreferenceKey enableStun = new PreferenceKey("EnableStun");
    public static final PreferenceKey enableNfc = new PreferenceKey("EnableNfc");
    public static final PreferenceKey enableNotification = new PreferenceKey("EnableNotification");
    public static final PreferenceKey enablePortCheck = new PreferenceKey("EnablePortCheck");
    /**
     * Key names are case-sensitive strings. This one starts lowercase, unlike the others, and must
     * stay exactly as written to match values saved under it.
     */
    public static final PreferenceKey ipSource = new PreferenceKey("ipSource");
    public static final PreferenceKey haveShownPrefs = new PreferenceKey("HaveShownPrefs");
    public static final PreferenceKey lockSuggestionDismissed = new PreferenceKey("LockSuggestionDismissed");
    public static final PreferenceKey autoLockDelay = new PreferenceKey("AutoLockDelay");
    public static final PreferenceKey themeMode = new PreferenceKey("ThemeMode");
    public static final PreferenceKey dynamicColor = new PreferenceKey("DynamicColor");
    public static final PreferenceKey externalAppDelaySeconds = new PreferenceKey("ExternalAppDelaySeconds");
    public static final PreferenceKey knockHistoryRetention = new PreferenceKey("KnockHistoryRetention");
    public static final PreferenceKey vpnRouting = new PreferenceKey("VpnRouting");
    public static final PreferenceKey permissionsPrompted = new PreferenceKey("PermissionsPrompted");
    public static final PreferenceKey permissionsRefusedForGood = new PreferenceKey("PermissionsRefusedForGood");
}
