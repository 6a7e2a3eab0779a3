package fr.dalrevia.fwknop

import android.database.sqlite.SQLiteDatabase
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.google.zxing.client.android.Intents
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import java.security.SecureRandom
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
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.LocalTarget
import unnamed.NoExternalApp
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.Scope
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.StandardAccess

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsAndRunsItsRootComposable() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val composer = activity.composer
        composer.texts.forEach { println("text: $it") }
        composer.actions.keys.forEach { println("action: $it") }
        // The root composable runs through ComposeAction kind 2 and shows the start destination.
        assertEquals(ProfileListRoute, activity.navigator.current)
        assertTrue(composer.texts.contains(activity.getString(R.string.app_name)))
    }

    @Test
    fun knocksASavedProfileFromTheList() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val backend = activity.backend
            val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
            runBlocking {
                backend.send(SaveRequest(backend, null, SpaConfig("office", ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), crypto, NoExternalApp, Scope, null), null))
            }
            val end = System.nanoTime() + 10_000_000_000L
            while (activity.composer.actions["Knock office"] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            activity.composer.actions.getValue("Knock office").run()
            while (activity.composer.texts.none { it.startsWith("Sent") } && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.composer.texts.toString(), activity.composer.texts.contains("Sent to 127.0.0.1"))
            val decoded = server.awaitLog("Final SPA Data")
            assertTrue(decoded, decoded.contains("Message String: 127.0.0.2,tcp/22"))
        }
    }

    @Test
    fun showsTheAppsTextWhenAKnockFromTheListFails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backend = activity.backend
        val noKey = CryptoConfig(KeyValue("", true), KeyValue("", true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        runBlocking {
            backend.send(SaveRequest(backend, null, SpaConfig("keyless", ServerConfig("127.0.0.1", FixedPort(62201), Protocol.UDP),
                StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), noKey, NoExternalApp, Scope, null), null))
        }
        val end = System.nanoTime() + 10_000_000_000L
        while (activity.composer.actions["Knock keyless"] == null && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        activity.composer.actions.getValue("Knock keyless").run()
        val expected = activity.getString(R.string.error_key_missing)
        while (!activity.composer.texts.contains(expected) && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.composer.texts.toString(), activity.composer.texts.contains(expected))
        assertTrue(activity.composer.texts.none { it.contains("KnockFailure") || it.contains("KnockKeyMissing") })
        // The history holds the failure under EqualityPolicy's code.
        SQLiteDatabase.openDatabase(activity.getDatabasePath("fwknop.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT RESULT, ERROR_DETAIL FROM knock_log WHERE NICK_NAME = 'keyless'", null).use { rows ->
                assertTrue(rows.moveToFirst())
                assertEquals("KEY_MISSING", rows.getString(0))
                assertTrue(rows.isNull(1))
            }
        }
    }

    @Test
    fun knocksAPromptProfileFromTheAddressTypedInTheConnectFlow() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS")
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val backend = activity.backend
            val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
            runBlocking {
                backend.send(SaveRequest(backend, null, SpaConfig("office", ServerConfig("127.0.0.1", FixedPort(server.port), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", 60, true)), LocalTarget, crypto, NoExternalApp, Scope, null), null))
            }
            val end = System.nanoTime() + 10_000_000_000L
            fun idleUntil(done: () -> Boolean) {
                while (!done() && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
                assertTrue(activity.composer.texts.toString(), done())
            }
            fun shown(id: Int) = activity.composer.texts.contains(activity.getString(id))
            fun run(id: Int) = activity.composer.actions.getValue(activity.getString(id)).run()
            idleUntil { activity.composer.actions["Knock office"] != null }
            activity.composer.actions.getValue("Knock office").run()
            // The profile asks for its source address: an empty one is refused, a code without CLIENT_IP too.
            idleUntil { activity.composer.fields.containsKey(activity.getString(R.string.connection_ip_hint)) }
            run(R.string.connection_ip_use)
            idleUntil { shown(R.string.connection_ip_invalid) }
            run(R.string.connection_ip_scan)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra(Intents.Scan.RESULT, "SERVER=127.0.0.1&PORT=62201"))
            idleUntil { shown(R.string.connection_ip_not_found) && !shown(R.string.connection_ip_invalid) }
            activity.composer.fields.getValue(activity.getString(R.string.connection_ip_hint)).accept(" 127.0.0.3 ")
            run(R.string.connection_ip_use)
            // Keep-open needs notifications, which are denied: the flow asks for them before it knocks.
            idleUntil { shown(R.string.connection_notifications_rationale) }
            run(R.string.connection_permission_continue)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), request.requestedPermissions.toList())
            shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            idleUntil { activity.composer.texts.contains("Sent to 127.0.0.1") }
            assertTrue(server.awaitLog("Final SPA Data").contains("Message String: 127.0.0.3,tcp/22"))
            val started = shadowOf(app).nextStartedService
            assertEquals(KeepOpenService::class.java.name, started.component!!.className)
            assertEquals(60, started.getIntExtra("seconds", -1))
        }
    }
}
