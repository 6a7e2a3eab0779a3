package fr.dalrevia.fwknop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.zxing.client.android.Intents
import fr.dalrevia.fwknop.presentation.MainActivity
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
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

    /** Back to the list, then its Edit (or New profile) action: the editor route's view model. */
    private fun editor(name: String? = null): KnockController {
        while (activity.navigator.popBackStack()) Unit
        val action = if (name == null) "New profile" else "Edit $name"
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

    /** The editor's Save, then its screen shows [text] and no class name. */
    private fun saveShows(text: String) {
        activity.composer.actions.getValue("Save").run()
        repeat(200) { if (text !in activity.composer.texts) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(activity.composer.texts.toString(), text in activity.composer.texts)
        assertTrue(activity.composer.texts.none { it.startsWith("unnamed.") })
    }

    @Test
    fun profileIsSavedListedReopenedRefusedUnderATakenNameAndDeleted() = runBlocking {
        val vm = editor()
        vm.handleEvent(HostEvent("home"))
        vm.handleEvent(ConnectionEvent(ConnectionSettings("knock.example.org", "62201", false, Protocol.UDP, "", "500")))
        vm.handleEvent(MessageEvent(MessageSettings(MessageType.NAT_ACCESS, "tcp/22", "30", true, "10.0.0.5", "2222")))
        vm.handleEvent(SourceEvent(SourceSettings(SourceType.ALLOW, "192.0.2.7")))
        vm.handleEvent(AccessEvent(AccessSettings(key = "c2VjcmV0a2V5", keyBase64 = true, hmacKey = "hmac-secret", digest = DigestType.SHA512)))
        vm.handleEvent(ServiceEvent(ServiceSettings(ServiceType.SSH_URI, sshUri = "ssh://me@knock.example.org")))
        val typed = vm.state().profile
        // The editor's Save stores the profile and closes the editor.
        activity.composer.actions.getValue("Save").run()
        repeat(200) { if (activity.navigator.current != ProfileListRoute) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(ProfileListRoute, activity.navigator.current)

        val reopened = editor("home")
        reopened.settle()
        assertEquals(typed, reopened.state().profile)
        // Saving the reopened profile under its own name is no duplicate.
        assertTrue(KnockEditor.save(reopened) is Success)

        val other = editor()
        other.handleEvent(HostEvent("home"))
        other.handleEvent(ConnectionEvent(ConnectionSettings("", "62201", false, Protocol.TCP, "", "500")))
        other.handleEvent(MessageEvent(MessageSettings(access = "udp/1194")))
        // Save shows the app's text for a refusal: an empty host, then the taken name.
        saveShows(activity.getString(R.string.error_server_invalid))
        other.handleEvent(ConnectionEvent(ConnectionSettings("10.1.1.1", "62201", false, Protocol.TCP, "", "500")))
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
        vm.handleEvent(RawConfigEvent(encrypted))
        assertEquals(AckState(false), vm.state().passwordPrompt)

        vm.handleEvent(EncryptedSend("wrong".toCharArray()))
        vm.settle()
        assertEquals(AckState(true), vm.state().passwordPrompt)

        vm.handleEvent(EncryptedSend("right horse".toCharArray()))
        vm.settle()
        assertNull(vm.state().passwordPrompt)
        assertEquals("office", vm.state().parsedConfig!!.config!!.nickname)

        vm.handleEvent(LegacyEvent(true))
        val p = vm.state().profile
        assertEquals(Action.PORT_KNOCK, p.kind)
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

