package fr.dalrevia.fwknop

import android.os.Looper
import fr.dalrevia.fwknop.presentation.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.*

@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private lateinit var activity: MainActivity
    private lateinit var backend: Backend
    private lateinit var resolver: RequestResolver

    @Before
    fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend = activity.backend
        resolver = activity.requestResolver
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.composer.texts.toString(), done())
    }

    @Test
    fun profileIsSavedListedReopenedRefusedUnderATakenNameAndDeleted() = runBlocking {
        val typed = KnockProfile(
            ProfileType.FWKNOP, "home",
            ConnectionSettings("knock.example.org", "62201", false, Protocol.UDP, "", "500"),
            MessageSettings(MessageType.NAT_ACCESS, "tcp/22", "30", true, "10.0.0.5", "2222"),
            SourceSettings(SourceType.ALLOW, "192.0.2.7"),
            AccessSettings(key = "c2VjcmV0a2V5", keyBase64 = true, hmacKey = "hmac-secret", digest = DigestType.SHA512),
            ServiceSettings(ServiceType.SSH_URI, sshUri = "ssh://me@knock.example.org"),
            ExtraSettings()
        )
        assertTrue(resolver.buildTarget(KnockProfiles.toForm(typed), null) is Success)

        // The card's QR pages: the stored profile loaded as the editor loads it (kind 19), every typed field back.
        idleUntil { activity.composer.actions.containsKey("Show home as QR codes") }
        activity.composer.actions.getValue("Show home as QR codes").run()
        idleUntil { activity.navigator.current is PageRoute }
        assertEquals(ConfigTextWriter.write(typed), (activity.navigator.current as PageRoute).pages.joinToString("\n"))
        // Saving it again under its own name is no duplicate.
        assertTrue(resolver.buildTarget(KnockProfiles.toForm(typed), "home") is Success)

        val other = SpaConfigForm("home", server = ServerForm("10.1.1.1", protocol = Protocol.TCP), access = AccessForm(protocolSpec = "udp/1194"))
        assertEquals(DuplicateName, (resolver.buildTarget(other, null) as Failure).error)

        KnockProfiles.delete(backend, "home")
        assertTrue(backend.profiles.first().isEmpty())
    }

    @Test
    fun plainAndEncryptedConfigTextAreRead() {
        val text = "NICKNAME=office\nSERVER=spa.example.net\n# comment\nPROTO= tcp\nKEEP_OPEN=yes\nKEY_BASE64=c2VjcmV0"
        val lines = Modifiers.parseConfig(text)
        assertEquals("spa.example.net", ProfileParser.getString(lines, "SERVER"))
        assertEquals(true, ProfileParser.getBoolean(lines, "KEEP_OPEN"))
        assertEquals("c2VjcmV0", lines["KEY_BASE64"])

        val encrypted = PayloadEncryptor().encryptCompressed(text, "right horse".toCharArray())
        assertTrue(encrypted.startsWith("FWKNOP-ENC1:"))
        assertEquals(WrongPassword, (ConfigTextCodec.decrypt(encrypted, "wrong".toCharArray()) as Failure).error)
        assertEquals(text, (ConfigTextCodec.decrypt(encrypted, "right horse".toCharArray()) as Success).value)
        assertEquals(InvalidEncryptedText, (ConfigTextCodec.decrypt("FWKNOP-ENC1:AAAA", "x".toCharArray()) as Failure).error)
    }
}

/** The form rules and the stored fields of each profile kind. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    private lateinit var backend: Backend
    private lateinit var resolver: RequestResolver

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        backend = Backend(ConfigDatabase.open(activity))
        resolver = RequestResolver(activity, backend)
    }

    private fun error(form: SpaConfigForm): Any? = (runBlocking { resolver.buildTarget(form, null) } as? Failure)?.error

    private val spa = SpaConfigForm("spa", server = ServerForm("10.0.0.1"), access = AccessForm(protocolSpec = "tcp/22"))

    @Test
    fun formRulesRefuseBadFields() {
        assertEquals(EmptyTarget, error(spa.copy(name = "  ")))
        assertEquals(InvalidHost, error(spa.copy(server = ServerForm("localhost"))))
        assertEquals(InvalidProtocolError, error(spa.copy(access = AccessForm(protocolSpec = "icmp/1"))))
        assertEquals(InvalidNumberError, error(spa.copy(access = AccessForm(protocolSpec = "tcp/22", countText = "0"))))
        assertEquals(InvalidNatAddress, error(spa.copy(access = AccessForm(MessageType.NAT_ACCESS, "tcp/22", natAddress = "nat.example.org", portText = "22"))))
        assertEquals(InvalidPortError, error(spa.copy(access = AccessForm(MessageType.LOCAL_NAT_ACCESS, "tcp/22", portText = "70000"))))
        assertEquals(EmptyServerCommand, error(spa.copy(access = AccessForm(MessageType.SERVER_COMMAND))))
        assertEquals(InvalidHostError, error(spa.copy(sourceIp = SourceIpForm(SourceType.ALLOW, "bad host"))))
        assertEquals(HmacWithLegacy, error(spa.copy(crypto = CryptoForm(hmacKey = "x", legacy = true))))
        assertEquals(InvalidKeyBase64, error(spa.copy(crypto = CryptoForm(key = "not base64!", keyBase64 = true))))
        val knock = spa.copy(type = ProfileType.PORT_KNOCK)
        assertEquals(InvalidKnockSequence, error(knock.copy(server = ServerForm("10.0.0.1", knockSequence = "tcp/1000,icmp/3"))))
        assertEquals(InvalidKnockSequence, error(knock.copy(server = ServerForm("10.0.0.1", knockSequence = "tcp/1000,udp/70000"))))
        assertEquals(InvalidKnockDelay, error(knock.copy(server = ServerForm("10.0.0.1", knockSequence = "1000", knockDelay = "10001"))))
        val wake = SpaConfigForm("wake", ProfileType.WAKE_ON_LAN)
        assertEquals(InvalidMacAddress, error(wake.copy(wakeOnLan = WakeOnLanForm("00:11:22:33:44"))))
        assertEquals(InvalidSecureOnPassword, error(wake.copy(wakeOnLan = WakeOnLanForm("001122334455", password = "12:34"))))
        assertTrue(runBlocking { backend.profiles.first() }.isEmpty())
    }

    @Test
    fun storedKindsKeepTheirFieldsAndTheSchemaIsCheckedOnReopen() = runBlocking {
        val wake = SpaConfigForm("wake", ProfileType.WAKE_ON_LAN, wakeOnLan = WakeOnLanForm("00-11-22-aa-bb-cc", "", "192.168.1.255", "1.2.3.4"))
        val knock = spa.copy(name = "knock", type = ProfileType.PORT_KNOCK, server = ServerForm("10.0.0.1", knockSequence = "tcp/1000, udp/2000", knockDelay = "0"))
        val saved = listOf(wake, knock, spa).map { (resolver.buildTarget(it, null) as Success).value as SpaConfig }
        assertEquals(WakeOnLanConfig("00:11:22:AA:BB:CC", "192.168.1.255", 9, "1.2.3.4"), saved[0].wakeOnLan)
        assertEquals(ActionForMethod.PORT_KNOCK, saved[1].knockType)
        val reopened = Backend(ConfigDatabase(backend.database.path))
        assertEquals(saved.sortedBy { it.nickname }, reopened.profiles.first())
        // A rename keeps one row: the old name is gone.
        val renamed = (resolver.buildTarget(spa.copy(name = "spa2"), "spa") as Success).value
        assertEquals(listOf("knock", "spa2", "wake"), reopened.profiles.first().map { it.nickname })
        assertEquals(renamed, (reopened.send(LoadRequest(reopened, "spa2")) as Success).value)
    }
}
