package fr.dalrevia.fwknop

import android.content.Context
import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.settingsViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppSettings
import unnamed.AutoLockDelay
import unnamed.KnockHistoryRetention
import unnamed.SettingsScreenState
import unnamed.ThemeMode

@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Runs the main looper until the condition holds (the store works on IO threads). */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * From the start screen, the settings route shows values the old preferences file held (moved
     * into the store, the old file deleted); a switch, the auto-lock delay and a typed lookup URL
     * changed and saved are in the store; an http:// lookup URL typed in is refused with the app's
     * message and not stored; Reset brings defaults back but
     * keeps help-shown, lock suggestion and retention.
     */
    @Test
    fun settingsShowSaveRefuseAndReset() {
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("EnableDns", true)
            .putString("ipSource", "https://checkip.global.api.aws")
            .putBoolean("HaveShownPrefs", true)
            .putBoolean("LockSuggestionDismissed", true)
            .putString("KnockHistoryRetention", "DAYS_90")
            .commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.composer.actions.getValue("Settings").run()
        val viewModel = activity.settingsViewModel()
        fun state() = viewModel.state.value as SettingsScreenState
        fun stored() = runBlocking { viewModel.reader.client.stateFlow.first() }
        waitFor { !state().isLoading && "IP lookup URL: https://checkip.global.api.aws" in activity.composer.texts }
        assertTrue(activity.composer.texts.toString(), "Find the public IP address by DNS: on" in activity.composer.texts)
        assertFalse(File(context.applicationInfo.dataDir, "shared_prefs/MyPreferences.xml").exists())

        // A switch and a theme row (BaseCodec.SelectableItems, the current mode selected) change the edited settings; Save stores them.
        assertTrue(activity.composer.texts.toString(), listOf("System: selected", "Light", "Dark").all { it in activity.composer.texts })
        activity.composer.actions.getValue("Check the port after a knock").run()
        waitFor { "Check the port after a knock: on" in activity.composer.texts }
        activity.composer.actions.getValue("Dark").run()
        waitFor { "Dark: selected" in activity.composer.texts }
        // Beside the app lock switch, the auto-lock delay (NEVER until chosen).
        val autoLock = context.getString(R.string.app_auto_lock)
        assertTrue(activity.composer.texts.toString(), "$autoLock: NEVER" in activity.composer.texts)
        activity.composer.actions.getValue("$autoLock: SECONDS_30").run()
        waitFor { "$autoLock: SECONDS_30" in activity.composer.texts }
        // A lookup URL of the user's own, typed into the field.
        activity.composer.fields.getValue("IP lookup URL").accept("https://ip.example.org/")
        waitFor { "IP lookup URL: https://ip.example.org/" in activity.composer.texts }
        activity.composer.actions.getValue("Save").run()
        waitFor { state().message == R.string.settings_saved }
        assertTrue(stored().portCheckEnabled)
        assertEquals(ThemeMode.DARK, stored().themeMode)
        assertEquals(AutoLockDelay.SECONDS_30, stored().autoLockDelay)
        assertEquals("https://ip.example.org/", stored().ipLookupUrl)

        // An http:// lookup URL typed in is refused with the app's message and not stored.
        activity.composer.fields.getValue("IP lookup URL").accept("http://ifconfig.me/ip")
        waitFor { "IP lookup URL: http://ifconfig.me/ip" in activity.composer.texts }
        assertFalse(context.getString(R.string.settings_saved) in activity.composer.texts)
        activity.composer.actions.getValue("Save").run()
        waitFor { context.getString(R.string.settings_invalid_url) in activity.composer.texts }
        assertEquals("https://ip.example.org/", stored().ipLookupUrl)

        // Reset: defaults, except the three kept values.
        activity.composer.actions.getValue("Reset").run()
        val reset = state().settings
        assertEquals(null, state().message)
        assertEquals(AppSettings().dnsLookupEnabled, reset.dnsLookupEnabled)
        assertEquals(AppSettings().ipLookupUrl, reset.ipLookupUrl)
        assertTrue(reset.helpShown && reset.lockSuggestionDismissed)
        assertEquals(KnockHistoryRetention.DAYS_90, reset.knockHistoryRetention)
    }
}
