package unnamed

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/** Auto-knock as set in settings: on or off, the profile to knock, the Wi-Fi networks that trigger it. */
data class AutoKnockSettings(
    val enabled: Boolean,
    val profileId: String?,
    val ssids: Set<String>,
) {
    companion object {
        /** The compiled `copy` with its default mask: bit 0 keeps enabled, bit 1 profileId, bit 2 ssids. */
        @JvmStatic
        fun copy(settings: AutoKnockSettings, enabled: Boolean, profileId: String?, ssids: Set<String>?, mask: Int) =
            AutoKnockSettings(
                if (mask and 1 != 0) settings.enabled else enabled,
                if (mask and 2 != 0) settings.profileId else profileId,
                if (mask and 4 != 0) settings.ssids else ssids!!,
            )
    }
}

/** SSIDs as the Wi-Fi stack reports them ("\"home\"", "<unknown ssid>") brought to the form settings keep. */
object SsidFormat {
    private const val UNKNOWN_SSID = "<unknown ssid>"

    @JvmStatic
    fun normalize(ssid: String?): String? {
        if (ssid == null) return null
        var text = ssid.trim()
        if (text.length >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            text = text.substring(1, text.length - 1)
        }
        if (text.isEmpty() || text == UNKNOWN_SSID) return null
        return text
    }
}

/** The auto-knock settings file: read as a flow, written whole. */
class AutoKnockStore(private val prefs: SharedPreferences) {

    private fun read() = AutoKnockSettings(
        prefs.getBoolean(KEY_ENABLED, false),
        prefs.getString(KEY_PROFILE, null),
        prefs.getStringSet(KEY_SSIDS, emptySet())!!.toSet(),
    )

    /** The current settings, then each change. */
    val data: Flow<AutoKnockSettings> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        trySend(read())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.conflate().distinctUntilChanged()

    val settings: Flow<AutoKnockSettings> get() = data

    suspend fun save(settings: AutoKnockSettings) {
        prefs.edit()
            .putBoolean(KEY_ENABLED, settings.enabled)
            .putString(KEY_PROFILE, settings.profileId)
            .putStringSet(KEY_SSIDS, settings.ssids.toSet())
            .commit()
    }

    /** [save] as compiled code calls it (MergedSuspendLambda kind 9), with the caller's continuation passed by hand. */
    @JvmName("saveWith")
    fun save(settings: AutoKnockSettings, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { save(settings) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }

    companion object {
        const val FILE = "auto_knock"
        const val KEY_ENABLED = "enabled"
        const val KEY_PROFILE = "profile_id"
        const val KEY_SSIDS = "ssids"
    }
}

@Singleton
class AutoKnockSettingsRepository @Inject constructor(@ApplicationContext context: Context) {
    val store = AutoKnockStore(context.getSharedPreferences(AutoKnockStore.FILE, Context.MODE_PRIVATE))
}
