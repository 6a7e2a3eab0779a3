package fr.dalrevia.fwknop

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import java.security.SecureRandom
import java.util.Base64
import unnamed.AutoKnockFailed
import unnamed.AutoKnockSettings
import unnamed.AutoKnockSettingsRepository
import unnamed.DetailedCause
import kotlinx.coroutines.flow.first

@RunWith(RobolectricTestRunner::class)
class AutoKnockServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @org.junit.Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
    }

    private fun joinWifi(ssid: String) {
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(wifi).setConnectionInfo(info)
    }

    private fun saveSettings(settings: AutoKnockSettings) = runBlocking {
        AutoKnockSettingsRepository(app).store.save(settings)
    }

    private fun resultTexts(): List<String> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.channelId == "auto_knock_result" }
            .map { it.extras.getCharSequence("android.text").toString() }

    @Test
    fun knocksOnEnteringAListedNetworkAndPostsTheResult() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            saveProfile(app, "home", server.port, key, hmacKey)
            saveSettings(AutoKnockSettings(true, "home", setOf("HomeNet")))
            joinWifi("HomeNet")

            val controller = Robolectric.buildService(AutoKnockService::class.java, Intent(app, AutoKnockService::class.java))
                .create().startCommand(0, 1)
            val service = controller.get()
            val foreground = shadowOf(service).lastForegroundNotification
            assertEquals("auto_knock_monitor", foreground.channelId)
            assertEquals(2572, shadowOf(service).lastForegroundNotificationId)

            // Nothing before the Wi-Fi state has held for the debounce time.
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            assertTrue(resultTexts().isEmpty())
            shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
            // The knock runs off the main thread; its result comes back to it.
            val deadline = System.currentTimeMillis() + 10_000
            while (resultTexts().isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(listOf("home opened"), resultTexts())
            val log = server.awaitLog("Final SPA Data")
            assertTrue(log, log.contains("Message String: 127.0.0.2,tcp/22"))
        }
    }

    @Test
    fun aKnockThatFailsPostsTheFailureText() {
        saveSettings(AutoKnockSettings(true, "nowhere", setOf("HomeNet")))
        joinWifi("HomeNet")
        val service = Robolectric.buildService(AutoKnockService::class.java).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        val deadline = System.currentTimeMillis() + 10_000
        while (resultTexts().isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Knock to nowhere failed: no profile named nowhere"), resultTexts())
        // An engine error gives the app's text for it, as the knock list shows it.
        saveProfile(app, "keyless", 62201, "", "")
        assertEquals(AutoKnockFailed(DetailedCause("The profile has no key")), runBlocking { service.autoKnock("keyless") })
    }

    @Test
    fun stopsWhenAutoKnockIsOffOrTheNetworkIsNotListed() {
        saveSettings(AutoKnockSettings(false, "home", setOf("HomeNet")))
        val off = Robolectric.buildService(AutoKnockService::class.java).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(off).isStoppedBySelf)

        saveSettings(AutoKnockSettings(true, "home", setOf("HomeNet")))
        joinWifi("Cafe")
        val monitoring = Robolectric.buildService(AutoKnockService::class.java).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS)
        assertTrue(!shadowOf(monitoring.get()).isStoppedBySelf)
        assertTrue(resultTexts().isEmpty())
        // Destroyed while monitoring, the service's collect ends with its cancellation, not a crash.
        val crashes = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        monitoring.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        thread.uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun bootBroadcastStartsTheServiceWhenAutoKnockIsOn() {
        saveSettings(AutoKnockSettings(true, "home", setOf("HomeNet")))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedService
        assertEquals(AutoKnockService::class.java.name, started.component!!.className)
    }

    @Test
    fun settingsTurnAutoKnockOnForAProfileAndANetworkAndOff() {
        saveProfile(app, "home", 62201, "a2V5", "aG1hYw==")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.composer.actions.getValue("Settings").run()
        fun tap(label: String) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.composer.actions.getValue(label).run()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap("Profile home")
        activity.composer.fields.getValue("Wi-Fi network name (SSID)").accept("\"HomeNet\"")
        tap("Add network")
        assertTrue("Wi-Fi network name (SSID): " in activity.composer.texts)
        tap("Knock on joining a listed Wi-Fi network")
        assertEquals(AutoKnockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(AutoKnockSettings(true, "home", setOf("HomeNet")), runBlocking { AutoKnockSettingsRepository(app).store.settings.first() })
        assertTrue("Knock on joining a listed Wi-Fi network: on" in activity.composer.texts)

        tap("Knock on joining a listed Wi-Fi network")
        assertEquals(AutoKnockService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(false, runBlocking { AutoKnockSettingsRepository(app).store.settings.first() }.enabled)
    }
}
