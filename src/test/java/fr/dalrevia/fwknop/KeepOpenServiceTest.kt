package fr.dalrevia.fwknop

import android.app.Application
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.os.Looper
import java.security.SecureRandom
import java.util.Base64
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import kotlinx.coroutines.runBlocking
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.NoExternalApp
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.Scope
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.KnockRequest

@RunWith(RobolectricTestRunner::class)
class KeepOpenServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun allowNotifications() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
    }

    /** Starts a session the way the app does and hands the service the intent it was started with. */
    private fun startSession(seconds: Int): Pair<KeepOpenService, Int> {
        val controller = Robolectric.buildService(KeepOpenService::class.java).create()
        val service = controller.get()
        val id = service.sessions.start(app, KnockRequest("office", "127.0.0.1"), seconds)
        val intent = shadowOf(app).nextStartedService
        assertEquals(id, intent.getIntExtra("session", -1))
        controller.withIntent(intent).startCommand(0, 1)
        return service to id
    }

    @Test
    fun showsTheCountdownThenClosesAtTheDeadline() {
        val (service, id) = startSession(60)
        val countdown = shadowOf(service).lastForegroundNotification
        assertEquals(id, shadowOf(service).lastForegroundNotificationId)
        assertEquals("knock_countdown", countdown.channelId)
        assertEquals("Keeping 127.0.0.1 open", countdown.extras.getCharSequence("android.title").toString())
        assertEquals("Stop", countdown.actions.single().title.toString())

        // The session ends 10 s before its 60 s window does.
        shadowOf(Looper.getMainLooper()).idleFor(49, TimeUnit.SECONDS)
        assertTrue(service.sessions.byId.containsKey(id))
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertFalse(service.sessions.byId.containsKey(id))
        assertTrue(shadowOf(service).isStoppedBySelf)
        val closing = manager.getNotification("127.0.0.1".hashCode())
        assertEquals("127.0.0.1: keep-open ended", closing.extras.getCharSequence("android.title").toString())
    }

    @Test
    fun stopActionEndsTheSessionAndTheService() {
        val (service, id) = startSession(600)
        val stop = shadowOf(service).lastForegroundNotification.actions.single().actionIntent
        val stopIntent = shadowOf(stop).savedIntent
        assertEquals("com.example.fwknop.action.STOP_KEEP_OPEN", stopIntent.action)

        service.onStartCommand(stopIntent, 0, 2)
        assertFalse(service.sessions.byId.containsKey(id))
        assertTrue(shadowOf(service).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.SECONDS)
        assertEquals(null, manager.getNotification("127.0.0.1".hashCode()))
    }

    /** Of two sessions, the one started last is stopped: the other's countdown becomes the foreground one, so the stopped one's can go. */
    @Test
    fun stoppingTheLastOfTwoSessionsPutsTheOtherInFront() {
        val controller = Robolectric.buildService(KeepOpenService::class.java).create()
        val service = controller.get()
        val first = service.sessions.start(app, KnockRequest("office", "127.0.0.1"), 600)
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 1)
        service.sessions.start(app, KnockRequest("lab", "127.0.0.3"), 600)
        controller.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)

        val stop = shadowOf(service).lastForegroundNotification.actions.single().actionIntent
        service.onStartCommand(shadowOf(stop).savedIntent, 0, 3)
        assertEquals(first, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Keeping 127.0.0.1 open", shadowOf(service).lastForegroundNotification.extras.getCharSequence("android.title").toString())
        assertFalse(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun knocksAgainWhenTheDefaultNetworkChanges() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            saveProfile(app, "office", server.port, key, hmacKey)
            val (service, id) = startSession(120)
            app.getSystemService(NotificationManager::class.java)!!.cancel(id)

            val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
            val moved = ShadowNetwork.newInstance(4242)
            connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(moved, ShadowNetworkCapabilities.newInstance()) }
            // The countdown is posted again for the session once the knock went out.
            val deadline = System.currentTimeMillis() + 10_000
            while (manager.getNotification(id) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            val reposted = manager.getNotification(id)
            assertEquals("Keeping 127.0.0.1 open", reposted.extras.getCharSequence("android.title").toString())
            val log = server.awaitLog("Final SPA Data")
            assertTrue(log, log.contains("Message String: 127.0.0.2,tcp/22"))
            assertTrue(service.sessions.byId.containsKey(id))
            // Its Stop action (KnockCoroutine's, for this session) ends the session.
            service.onStartCommand(shadowOf(reposted.actions.single().actionIntent).savedIntent, 0, 2)
            assertFalse(service.sessions.byId.containsKey(id))
        }
    }

    @Test
    fun knockingAKeepOpenProfileFromTheListStartsItsSessionOrSaysWhyNot() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val backend = activity.backend
            runBlocking {
                backend.send(SaveRequest(backend, null, SpaConfig("office", ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", 60, true)), HostTarget("127.0.0.2"),
                    CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0),
                    NoExternalApp, Scope, null), null))
            }
            val looper = shadowOf(Looper.getMainLooper())
            fun knockUntil(done: () -> Boolean) {
                val end = System.nanoTime() + 10_000_000_000L
                while (activity.composer.actions["Knock office"] == null && System.nanoTime() < end) looper.idle()
                activity.composer.actions.getValue("Knock office").run()
                while (!done() && System.nanoTime() < end) looper.idle()
                assertTrue(activity.composer.texts.toString(), done())
            }

            var started: android.content.Intent? = null
            knockUntil { started = started ?: shadowOf(app).nextStartedService; started != null }
            assertTrue(server.awaitLog("Final SPA Data").contains("127.0.0.2,tcp/22"))
            assertEquals(KeepOpenService::class.java.name, started!!.component!!.className)
            assertEquals(60, started!!.getIntExtra("seconds", -1))
            assertEquals("127.0.0.1", activity.keepOpen.byId.getValue(started!!.getIntExtra("session", -1)).request.host)

            // Without the notification permission no session starts and the list says why.
            shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS")
            val text = "Sent to 127.0.0.1\n" + app.getString(R.string.keep_open_needs_notifications)
            knockUntil { text in activity.composer.texts }
            assertEquals(null, shadowOf(app).nextStartedService)
        }
    }
}
