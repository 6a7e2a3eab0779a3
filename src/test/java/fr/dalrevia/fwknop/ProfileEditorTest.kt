package fr.dalrevia.fwknop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.zxing.client.android.Intents
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.*

/** The profile editor, reached from the list of MainActivity's start screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorTest {
    private lateinit var activity: MainActivity
    private lateinit var backend: Backend

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend = activity.backend
    }

    /** Back to the list, then its Edit (or New FWKNOP profile) action: the editor route's view model. */
    private fun editor(name: String? = null, action: String = if (name == null) "New FWKNOP profile" else "Edit $name"): KnockController {
        while (activity.navigator.popBackStack()) Unit
        repeat(200) { if (activity.composer.actions[action] == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        activity.composer.actions.getValue(action).run()
        return activity.viewModels[activity.navigator.current] as KnockController
    }

    private fun KnockController.state() = stateFlow.value as KnockState

    /** Runs the view model's coroutines until it is no longer busy. */
    private fun KnockController.settle() {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!state().busy) return
            Thread.sleep(20)
        }
    }

    /**
     * A new profile of the list's [newAction], filled by the editor's fields and choices alone and
     * saved; reopened, the editor shows every value back.
     */
    private fun create(newAction: String, fields: Map<String, String>, choices: List<String>) {
        editor(action = newAction)
        for ((label, value) in fields) activity.composer.fields.getValue(label).accept(value)
        for (choice in choices) activity.composer.actions.getValue(choice).run()
        shadowOf(Looper.getMainLooper()).idle()
        activity.composer.actions.getValue("Save").run()
        repeat(200) { if (activity.navigator.current != ProfileListRoute) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(activity.composer.texts.toString(), ProfileListRoute, activity.navigator.current)
        editor(fields.getValue("Name")).settle()
        val shown = activity.composer.texts
        for ((label, value) in fields) assertTrue(shown.toString(), "$label: $value" in shown)
        for (choice in choices) assertTrue(shown.toString(), choice in shown)
    }

    /** The editor's Save, then its screen shows [text] and no class name. */
    private fun saveShows(text: String) {
        activity.composer.actions.getValue("Save").run()
        repeat(200) { if (text !in activity.composer.texts) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(activity.composer.texts.toString(), text in activity.composer.texts)
        assertTrue(activity.composer.texts.none { it.startsWith("unnamed.") })
    }

    @Test
    fun eachKindIsFilledByItsFieldsSavedReopenedAndTheSpaOneKnocks() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            create("New FWKNOP profile",
                mapOf("Name" to "office", "Server" to "127.0.0.1", "Port" to server.port.toString(), "Access" to "tcp/22", "Timeout" to "45",
                    "Allowed IP" to "127.0.0.2", "Key" to key, "HMAC key" to hmacKey),
                listOf("Source IP: ALLOW", "App after knock: NONE", "Key base64: true", "HMAC key base64: true", "Digest: SHA512"))
            create("New port-knock profile",
                mapOf("Name" to "gate", "Server" to "10.0.0.9", "Knock sequence" to "tcp/1000,udp/2000", "Knock delay" to "250"),
                listOf("Protocol: TCP"))
            create("New wake-on-LAN profile",
                mapOf("Name" to "nas", "MAC address" to "00:11:22:AA:BB:CC", "Broadcast address" to "192.168.1.255", "Port" to "7",
                    "SecureOn password" to "01:02:03:04:05:FF"), listOf())
            assertEquals(mapOf("office" to "FWKNOP", "gate" to "PORT_KNOCK", "nas" to "WAKE_ON_LAN"),
                runBlocking { backend.profiles.first() }.associate { it.nickname to it.getKnockType().name })

            while (activity.navigator.popBackStack()) Unit
            // The port-knock card shows its sequence, not the unused SPA port.
            assertTrue(activity.composer.texts.toString(), "tcp/1000,udp/2000" in activity.composer.texts && "port 62201" !in activity.composer.texts)
            activity.composer.actions.getValue("Knock office").run()
            repeat(500) { if (activity.composer.texts.none { it.startsWith("Sent") }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertTrue(activity.composer.texts.toString(), "Sent to 127.0.0.1" in activity.composer.texts)
            val decoded = server.awaitLog("Final SPA Data")
            assertTrue(decoded, decoded.contains("Message String: 127.0.0.2,tcp/22"))
        }
    }

    @Test
    fun aTakenNameIsRefusedAndAProfileDeleted() = runBlocking {
        create("New FWKNOP profile", mapOf("Name" to "home", "Server" to "knock.example.org", "Access" to "tcp/22"), listOf())
        // Saving the reopened profile under its own name is no duplicate.
        assertTrue(KnockEditor.save(editor("home").also { it.settle() }) is Success)

        val other = editor()
        activity.composer.fields.getValue("Name").accept("home")
        activity.composer.fields.getValue("Access").accept("udp/1194")
        // Save shows the app's text for a refusal: an empty host, then the taken name.
        saveShows(activity.getString(R.string.error_server_invalid))
        activity.composer.fields.getValue("Server").accept("10.1.1.1")
        // A port past the numbers' range is no crash: it falls back as text that is no port does.
        activity.composer.fields.getValue("Port").accept("99999999999")
        saveShows(activity.getString(R.string.error_nickname_taken))
        assertEquals(DuplicateName, other.state().message)
        val refused = KnockEditor.save(other)
        assertEquals(DuplicateName, (refused as Failure).error)

        while (activity.navigator.popBackStack()) Unit
        assertTrue("home" in activity.composer.texts)
        activity.composer.actions.getValue("Delete home").run()
        repeat(200) { if (backend.profiles.first().isNotEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(backend.profiles.first().isEmpty())
    }

    @Test
    fun plainAndEncryptedConfigTextFillTheEditor() {
        val vm = editor()
        // A scanned text with keys only is merged at once.
        activity.composer.actions.getValue("Scan config").run()
        val scanner = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "KEY_BASE64=c2VjcmV0\nHMAC_KEY=mac"))
        assertEquals("c2VjcmV0", vm.state().profile.access.key)
        assertTrue(vm.state().profile.access.keyBase64)
        assertNull(vm.state().parsedConfig)

        // Profile fields wait for "apply all".
        val text = "NICKNAME=office\nSERVER=spa.example.net\nPROTO= tcp\nKNOCK_SEQ=tcp/1000,udp/2000\nKNOCK_DELAY=250\nKEY=pass\n" +
            "GPG_RECIPIENT=A1B2C3D4E5F60718\nGPG_SIGNER=0102030405060708\nSOURCE=PROMPT\nAPP_WG=home\nAPP_WG_KEY=k"
        val encrypted = PayloadEncryptor().encryptCompressed(text, "right horse".toCharArray())
        activity.composer.actions.getValue("Scan config").run()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, encrypted))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AckState(false), vm.state().passwordPrompt)

        // The prompt's password field and OK: a wrong password asks again, the right one offers "Apply all".
        for (password in listOf("wrong", "right horse")) {
            activity.composer.fields.getValue("Password").accept(password)
            assertTrue(activity.composer.texts.toString(), "Password: $password" in activity.composer.texts)
            activity.composer.actions.getValue("OK").run()
            vm.settle()
            shadowOf(Looper.getMainLooper()).idle()
            if (password == "wrong") assertTrue(activity.composer.texts.toString(), "Wrong password" in activity.composer.texts)
        }
        assertNull(vm.state().passwordPrompt)
        assertEquals("office", vm.state().parsedConfig!!.config!!.nickname)

        activity.composer.actions.getValue("Apply all").run()
        val p = vm.state().profile
        assertEquals(ProfileType.PORT_KNOCK, p.kind)
        assertEquals("office", p.nickname)
        assertEquals(ConnectionSettings("spa.example.net", "62201", false, Protocol.TCP, "tcp/1000,udp/2000", "250"), p.connection)
        assertEquals("pass", p.access.key)
        assertEquals("mac", p.access.hmacKey)

        // Saved, then opened again from the list: every stored field comes back.
        assertTrue(runBlocking { KnockEditor.save(vm) } is Success)
        val reopened = editor("office")
        reopened.settle()
        assertEquals(p, reopened.state().profile)
    }
}

