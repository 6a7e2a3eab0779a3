package fr.dalrevia.fwknop

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.google.zxing.client.android.Intents
import androidx.lifecycle.SavedStateHandle
import fr.dalrevia.fwknop.presentation.MainActivity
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
import java.time.Clock

/**
 * The editor view model's test, parked with KnockController (out of the build until PgpKeyCoroutine
 * joins it): move to src/test/java/fr/dalrevia/fwknop with src/pending/java/unnamed/KnockEditor.kt.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditorTest {
    private lateinit var activity: MainActivity
    private lateinit var backend: Backend

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend = Backend(ConfigDatabase.open(activity))
    }

    private fun editor(name: String? = null): KnockController {
        val resolver = RequestResolver(activity, backend)
        val prefs = PreferenceStore(SavedStateHandle(if (name == null) emptyMap() else mapOf("nickname" to name)))
        return KnockController(prefs, resolver, resolver, ProfileParser(), ConfigReader(backend), Clock.systemUTC(), PendingIntentRegistry())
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
        assertTrue(KnockEditor.save(vm) is Success)

        val list = ai1()
        ProfileListScreen(backend.profiles.first(), list, {}, { runBlocking { KnockProfiles.delete(backend, it) } })
        assertTrue("home" in list.texts)

        val reopened = editor("home")
        reopened.settle()
        assertEquals(typed, reopened.state().profile)
        // Saving the reopened profile under its own name is no duplicate.
        assertTrue(KnockEditor.save(reopened) is Success)

        val other = editor()
        other.handleEvent(HostEvent("home"))
        other.handleEvent(ConnectionEvent(ConnectionSettings("10.1.1.1", "62201", false, Protocol.TCP, "", "500")))
        other.handleEvent(MessageEvent(MessageSettings(access = "udp/1194")))
        val refused = KnockEditor.save(other)
        assertEquals(DuplicateName, (refused as Failure).error)
        assertEquals(DuplicateName, other.state().message)

        list.actions.getValue("Delete home").run()
        assertTrue(backend.profiles.first().isEmpty())
    }

    @Test
    fun plainAndEncryptedConfigTextFillTheEditor() {
        val vm = editor()
        // A scanned text with keys only is merged at once.
        assertTrue(onScanResult(vm, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "KEY_BASE64=c2VjcmV0\nHMAC_KEY=mac")))
        assertEquals("c2VjcmV0", vm.state().profile.access.key)
        assertTrue(vm.state().profile.access.keyBase64)
        assertNull(vm.state().parsedConfig)

        // Profile fields wait for "apply all".
        val text = "NICKNAME=office\nSERVER=spa.example.net\nPROTO= tcp\nKNOCK_SEQ=tcp/1000,udp/2000\nKNOCK_DELAY=250\nKEY=pass"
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
    }
}

