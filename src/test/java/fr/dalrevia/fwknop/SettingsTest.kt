package fr.dalrevia.fwknop

import android.content.Context
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppSettings
import unnamed.KnockHistoryRetention
import unnamed.SessionController
import unnamed.SettingsKeys
import unnamed.SettingsStoreModule
import unnamed.VpnRouting

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The store: values of the old preferences file are read as settings and the old file is
     * deleted; unknown enum names and an out-of-range delay fall back; saved settings read back
     * after the store is reopened.
     */
    @Test
    fun storeMigratesOldPreferencesAndWritesSettings() {
        context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
            .putBoolean("EnableDns", true)
            .putString("ipSource", "https://api64.ipify.org")
            .putString("VpnRouting", "NO_SUCH_ROUTING")
            .putInt("ExternalAppDelaySeconds", 9)
            .commit()
        runBlocking {
            val job = Job()
            val controller = SessionController(SettingsStoreModule.open(context, CoroutineScope(Dispatchers.IO + job)))
            val read = controller.stateFlow.first()
            assertTrue(read.dnsLookupEnabled)
            assertEquals("https://api64.ipify.org", read.ipLookupUrl)
            assertEquals(VpnRouting.AUTO, read.vpnRouting)
            assertEquals(5, read.externalAppDelaySeconds)
            assertEquals(AppSettings().stunLookupEnabled, read.stunLookupEnabled)
            assertFalse(File(context.applicationInfo.dataDir, "shared_prefs/MyPreferences.xml").exists())

            val changed = AppSettings.copy(read, false, false, false, false, true, null, false, false, null, null, false,
                KnockHistoryRetention.DAYS_7, 0, null, 16383 and (16 or 2048).inv())
            controller.sendMessage(changed)
            assertEquals(changed, controller.stateFlow.first())
            job.cancelAndJoin()
            val reopened = SettingsStoreModule.open(context, CoroutineScope(Dispatchers.IO + Job()))
            assertEquals(changed, SessionController(reopened).stateFlow.first())
            val stored = reopened.data().first()
            assertEquals(true, stored[SettingsKeys.enablePortCheck.key])
            assertEquals("DAYS_7", stored[SettingsKeys.knockHistoryRetention.key])
        }
    }
}
