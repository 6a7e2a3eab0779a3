package unnamed

import androidx.datastore.preferences.core.MutablePreferences

/** The edit that stores every field of the saved settings under its key in SettingsKeys. */
class MessageEditBlock(
    @JvmField val message: AppSettings?,
    completion: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(preferences: Any?, continuation: Any?): Any? {
        val prefs = preferences as MutablePreferences
        val settings = message!!
        prefs[SettingsKeys.enableDns.key] = settings.dnsLookupEnabled
        prefs[SettingsKeys.enableStun.key] = settings.stunLookupEnabled
        prefs[SettingsKeys.enableNfc.key] = settings.nfcKnockEnabled
        prefs[SettingsKeys.enableNotification.key] = settings.notificationsEnabled
        prefs[SettingsKeys.enablePortCheck.key] = settings.portCheckEnabled
        prefs[SettingsKeys.ipSource.key] = settings.ipLookupUrl
        prefs[SettingsKeys.haveShownPrefs.key] = settings.helpShown
        prefs[SettingsKeys.lockSuggestionDismissed.key] = settings.lockSuggestionDismissed
        // Enum settings are stored by name, as the reader looks them up.
        prefs[SettingsKeys.autoLockDelay.key] = settings.autoLockDelay.name
        prefs[SettingsKeys.themeMode.key] = settings.themeMode.name
        prefs[SettingsKeys.dynamicColor.key] = settings.dynamicColor
        prefs[SettingsKeys.externalAppDelaySeconds.key] = settings.externalAppDelaySeconds
        prefs[SettingsKeys.knockHistoryRetention.key] = settings.knockHistoryRetention.name
        prefs[SettingsKeys.vpnRouting.key] = settings.vpnRouting.name
        return Unit
    }
}
