package fr.dalrevia.fwknop

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import fr.dalrevia.fwknop.presentation.MainActivity
import java.security.SecureRandom
import java.time.Duration
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.ExternalAppConfig
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.LaunchActivity
import unnamed.OpenUrl
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.Scope
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess

@RunWith(RobolectricTestRunner::class)
class ExternalAppTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aKnockOpensTheSshLinkAfterTheDelayAndStartsTheTunnelWhenItsAppIsThere() {
        app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit().putInt("ExternalAppDelaySeconds", 2).commit()
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val backend = activity.backend
            fun save(name: String, externalApp: ExternalAppConfig) = runBlocking {
                backend.send(SaveRequest(backend, null, SpaConfig(name, ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"),
                    CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0),
                    externalApp, Scope, null), null))
            }
            save("office", OpenUrl("ssh://admin@127.0.0.1:22"))
            save("lab", LaunchActivity("lab-tunnel", "s3cret"))

            /** Knocks [name] from the list and idles the main looper until [done]; returns the fake time it took. */
            fun knock(name: String, done: () -> Boolean): Long {
                val end = System.nanoTime() + 10_000_000_000L
                val looper = shadowOf(Looper.getMainLooper())
                while (activity.composer.actions["Knock $name"] == null && System.nanoTime() < end) looper.idle()
                activity.composer.actions.getValue("Knock $name").run()
                while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) looper.idle()
                val sent = SystemClock.uptimeMillis()
                while (!done() && System.nanoTime() < end) {
                    looper.idleFor(Duration.ofMillis(100))
                    Thread.sleep(5)
                }
                assertTrue(activity.composer.texts.toString(), done())
                return SystemClock.uptimeMillis() - sent
            }

            var started: Intent? = null
            val waited = knock("office") { started = started ?: shadowOf(app).nextStartedActivity; started != null }
            assertTrue(server.awaitLog("Final SPA Data").contains("127.0.0.2,tcp/22"))
            assertTrue("opened after $waited ms", waited >= 2000)
            assertEquals(Intent.ACTION_VIEW, started!!.action)
            assertEquals("ssh://admin@127.0.0.1:22", started!!.dataString)

            // Without the tunnel app nothing is broadcast; once it is installed the tunnel starts.
            val missing = app.getString(R.string.external_app_no_tunnel_app)
            knock("lab") { activity.composer.texts.contains(missing) }
            assertTrue(shadowOf(app).broadcastIntents.none { it.action == "com.example.autotunnel.START_TUNNEL" })
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.autotunnel" })
            knock("lab") { shadowOf(app).broadcastIntents.any { it.action == "com.example.autotunnel.START_TUNNEL" } }
            val tunnel = shadowOf(app).broadcastIntents.single { it.action == "com.example.autotunnel.START_TUNNEL" }
            assertEquals("com.example.autotunnel", tunnel.`package`)
            assertEquals("lab-tunnel", tunnel.getStringExtra("tunnelName"))
            assertEquals("s3cret", tunnel.getStringExtra("key"))

            // Two knocks in a row: the first one's success opens its own profile's app.
            val office = activity.composer.actions.getValue("Knock office")
            val lab = activity.composer.actions.getValue("Knock lab")
            office.run()
            lab.run()
            val end = System.nanoTime() + 10_000_000_000L
            var opened: Intent? = null
            while (opened == null && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
                opened = shadowOf(app).nextStartedActivity
            }
            assertEquals("ssh://admin@127.0.0.1:22", opened?.dataString)
        }
    }
}
