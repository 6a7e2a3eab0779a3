package fr.dalrevia.fwknop

import android.database.sqlite.SQLiteDatabase
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.google.zxing.client.android.Intents
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.connectionViewModel
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import fr.dalrevia.fwknop.presentation.ui.navigation.BackupRoute
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileEditorRoute
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import java.io.File
import java.io.FileOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.flow.first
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
import unnamed.DiagnosticRoute
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.IpEntryState
import unnamed.ItemsLoaded
import unnamed.KeyValue
import unnamed.LocalTarget
import unnamed.NfcWriteRoute
import unnamed.NoExternalApp
import unnamed.PageRoute
import unnamed.ProfileType
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.ServerSelected
import unnamed.SpaConfig
import unnamed.SpaConfigForm
import unnamed.StandardAccess
import unnamed.StartRequested
import unnamed.Success
import unnamed.WakeOnLanForm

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

    private fun MainActivity.await(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(what + " " + composer.texts, done())
    }

    private fun MainActivity.fire(label: String) {
        await(label) { composer.actions[label] != null }
        composer.actions.getValue(label).run()
    }

    private fun MainActivity.back() {
        navigator.popBackStack()
        await("list") { navigator.current == ProfileListRoute }
    }

    /** The nine actions of the first-commit profile cards on an SPA profile and a wake-on-LAN one. */
    @Test
    fun profileCardsOfferAndDoTheirActions() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            DatagramSocket(0, InetAddress.getLoopbackAddress()).use { listener ->
                listener.soTimeout = 10_000
                val app = RuntimeEnvironment.getApplication()
                shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
                saveProfile(app, "office", server.port, key, hmacKey)
                val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                val backend = activity.backend
                val wol = SpaConfigForm("nas", ProfileType.WAKE_ON_LAN, wakeOnLan = WakeOnLanForm("00-11-22-aa-bb-cc", listener.localPort.toString(), "127.0.0.1"))
                assertTrue(runBlocking { activity.requestResolver.buildTarget(wol, null) } is Success)
                activity.await("cards") { activity.composer.actions.containsKey("Wake nas") }
                activity.composer.texts.forEach { println("text: $it") }
                activity.composer.actions.keys.forEach { println("action: $it") }
                assertTrue(activity.composer.texts.containsAll(listOf("office", "FWKNOP 127.0.0.1", "UDP", "port ${server.port}", "nas", "Knock")))
                assertTrue(activity.composer.actions.containsKey("Write office to an NFC tag"))
                assertTrue(activity.composer.actions.keys.none { it.startsWith("Write nas") || it.startsWith("Knock nas") || it == "Run diagnostics on nas" })

                activity.fire("Knock office")
                activity.await("sent") { activity.composer.texts.contains("Sent to 127.0.0.1") }
                assertTrue(server.awaitLog("Final SPA Data").contains("Message String: 127.0.0.2,tcp/22"))

                activity.fire("Wake nas")
                val packet = DatagramPacket(ByteArray(200), 200)
                listener.soTimeout = 100
                activity.await("magic packet") { runCatching { listener.receive(packet) }.isSuccess }
                assertEquals(102, packet.length)

                activity.fire("Duplicate office")
                activity.await("copy") { activity.composer.actions.containsKey("Knock office (2)") }
                val stored = runBlocking { backend.profiles.first() }
                assertEquals(stored.single { it.nickname == "office" }.crypto, stored.single { it.nickname == "office (2)" }.crypto)
                activity.fire("Delete office (2)")
                activity.await("deleted") { runBlocking { backend.profiles.first() }.map { it.nickname } == listOf("nas", "office") }

                activity.fire("Edit office")
                assertEquals("office", (activity.navigator.current as ProfileEditorRoute).nickname)
                activity.back()
                activity.fire("Run diagnostics on office")
                assertEquals(DiagnosticRoute("office"), activity.navigator.current)
                activity.back()
                activity.fire("Write office to an NFC tag")
                assertEquals(NfcWriteRoute("office"), activity.navigator.current)
                activity.back()
                activity.fire("Show office as QR codes")
                activity.await("QR pages") { activity.navigator.current is PageRoute }
                activity.back()

                activity.fire("Export office to a file")
                assertEquals(BackupRoute, activity.navigator.current)
                val request = shadowOf(activity).nextStartedActivityForResult
                val file = File(app.filesDir, request.intent.getStringExtra(Intent.EXTRA_TITLE)!!)
                val uri = Uri.fromFile(file)
                shadowOf(activity.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
                activity.fire("Export")
                activity.await("password") { activity.composer.fields.containsKey("Password") }
                activity.composer.fields.getValue("Password").accept("pw")
                activity.composer.fields.getValue("Confirm password").accept("pw")
                activity.fire("OK")
                activity.await("exported") { "1 profile exported" in activity.composer.texts }
                assertEquals("FWKNOP2B", String(file.readBytes(), 0, 8))
            }
        }
    }

    @Test
    fun showsTheAppsTextWhenAKnockFromTheListFails() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backend = activity.backend
        val noKey = CryptoConfig(KeyValue("", true), KeyValue("", true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        runBlocking {
            backend.send(SaveRequest(backend, null, SpaConfig("keyless", ServerConfig("127.0.0.1", FixedPort(62201), Protocol.UDP),
                StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), noKey, NoExternalApp, SpaKnock, null), null))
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
                    StandardAccess(ProtocolRule("tcp/22", 60, true)), LocalTarget, crypto, NoExternalApp, SpaKnock, null), null))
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
            // A malformed address is refused too, and the field keeps showing it.
            activity.composer.fields.getValue(activity.getString(R.string.connection_ip_hint)).accept("300.1.1.1")
            run(R.string.connection_ip_use)
            idleUntil { shown(R.string.connection_ip_invalid) && activity.getString(R.string.connection_ip_hint) + ": 300.1.1.1" in activity.composer.texts }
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
            // A new flow starts without the last one's result.
            activity.composer.actions.getValue("Knock office").run()
            idleUntil { activity.composer.fields.containsKey(activity.getString(R.string.connection_ip_hint)) && "Sent to 127.0.0.1" !in activity.composer.texts }
        }
    }

    @Test
    fun theConnectFlowListsTheStoredProfilesAndAsksForTheChosenOnesAddress() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backend = activity.backend
        val crypto = CryptoConfig(KeyValue("k", false), KeyValue("", false), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        runBlocking {
            for ((name, source) in listOf("home" to HostTarget("127.0.0.2"), "office" to LocalTarget)) {
                backend.send(SaveRequest(backend, null, SpaConfig(name, ServerConfig("127.0.0.1", FixedPort(62201), Protocol.UDP),
                    StandardAccess(ProtocolRule("tcp/22", null, false)), source, crypto, NoExternalApp, SpaKnock, null), null))
            }
        }
        val viewModel = activity.connectionViewModel()
        viewModel.onEvent(StartRequested)
        val end = System.nanoTime() + 10_000_000_000L
        while (viewModel.uiState.value !is ItemsLoaded && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ItemsLoaded(listOf("home", "office")), viewModel.uiState.value)
        viewModel.onEvent(ServerSelected("office"))
        assertEquals(IpEntryState("office", false, false), viewModel.uiState.value)
    }
}
