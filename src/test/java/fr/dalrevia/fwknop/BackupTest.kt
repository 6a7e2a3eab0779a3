package fr.dalrevia.fwknop

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppSettings
import unnamed.AutoLockDelay
import unnamed.BackupConfig
import unnamed.BackupCipher
import unnamed.Failure
import unnamed.ImportResult
import unnamed.InvalidBackup
import unnamed.Password
import unnamed.PasswordError
import unnamed.PayloadEncryptor
import unnamed.Success
import unnamed.VpnRouting
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.NatAccess
import unnamed.OpenUrl
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SpaConfig
import unnamed.BackupPayload
import unnamed.BackupPayloadSerializer
import unnamed.Settings

@RunWith(RobolectricTestRunner::class)
class BackupTest {

    /** A profile in the backup JSON: absent fields take their defaults, which are not written back; nickName is required. */
    @Test
    fun profileJsonTakesDefaultsOmitsThemAndRequiresTheName() {
        val json = Json
        val serializer = BackupConfig.Companion.serializer()
        val text = """{"nickName":"home","serverIp":"192.0.2.7","keyBase64":true,"gpgKey":42,"useGpg":false,"knockDelay":800}"""
        val config = json.decodeFromString(serializer, text) as BackupConfig
        assertEquals("home", config.nickName)
        assertEquals("Resolve IP", config.accessIp)
        assertEquals("62201", config.serverPort)
        assertEquals("udp", config.protocol)
        assertEquals(true, config.keyBase64)
        assertEquals(42L, config.gpgKey)
        assertEquals(false, config.useGpg)
        assertEquals(800, config.knockDelay)
        assertEquals(text, json.encodeToString(serializer, config))
        val bare = json.decodeFromString(serializer, """{"nickName":"x"}""") as BackupConfig
        assertNull(bare.useGpg)
        assertEquals(500, bare.knockDelay)
        assertThrows(SerializationException::class.java) { json.decodeFromString(serializer, """{"serverIp":"192.0.2.7"}""") }
    }

    /** The whole payload: settings, profiles and tag key come back equal; a profiles-only payload leaves the others out. */
    @Test
    fun payloadJsonRoundTrips() {
        val serializer = BackupPayloadSerializer.INSTANCE
        val configs = listOf("a", "b").map { Json.decodeFromString(BackupConfig.Companion.serializer(), """{"nickName":"$it","key":"k-$it"}""") }
        val settings = Settings(true, false, true, true, false, "https://checkip.global.api.aws", "NEVER", "AUTO")
        val full = BackupPayload(settings, configs, "tag-key")
        val back = Json.decodeFromString(serializer, Json.encodeToString(serializer, full)) as BackupPayload
        assertEquals(settings, back.settings)
        assertEquals(configs, back.configs)
        assertEquals("tag-key", back.nfcTagKey)
        val profilesOnly = Json.encodeToString(serializer, BackupPayload(null, configs, null))
        assertEquals("""{"configs":[{"nickName":"a","key":"k-a"},{"nickName":"b","key":"k-b"}]}""", profilesOnly)
        val empty = Json.decodeFromString(serializer, "{}") as BackupPayload
        assertEquals(emptyList<Any>(), empty.configs)
    }

    /**
     * A file: the backed-up settings and profiles come back with the password, which is wiped once
     * used; another password is refused as such; foreign, short or non-JSON content is no backup.
     */
    @Test
    fun backupFileOpensOnlyWithItsPasswordAndRefusesOtherContent() = runBlocking {
        val repository = BackupCipher()
        val d = AppSettings()
        val settings = AppSettings(true, false, false, false, true, "https://ip.example.test/", d.helpShown, d.lockSuggestionDismissed,
            AutoLockDelay.MINUTES_5, d.themeMode, d.dynamicColor, d.knockHistoryRetention, d.externalAppDelaySeconds, VpnRouting.BYPASS_VPN)
        val profile = SpaConfig(
            "office", ServerConfig("spa.example.net", FixedPort(62202), Protocol.TCP), NatAccess(ProtocolRule("tcp/22", 30, true), "10.0.0.5", 2222),
            HostTarget("192.0.2.7"), CryptoConfig(KeyValue("b2ZmaWNla2V5", true), KeyValue("hmac", false), DigestType.SHA512, DigestType.SHA256,
                false, false, 0L, 0L), OpenUrl("ssh://me@spa.example.net"), SpaKnock, null,
        )
        val bytes = repository.encrypt(ImportResult(settings, listOf(profile), null), Password("pw".toCharArray()))
        val password = Password("pw".toCharArray())
        val back = (repository.decrypt(bytes, password) as Success).value as ImportResult
        assertEquals(settings, back.settings)
        assertEquals(listOf(profile), back.configs)
        assertTrue(password.value.all { it == '\u0000' })

        assertEquals(PasswordError, (repository.decrypt(bytes, Password("Pw".toCharArray())) as Failure).error)
        assertEquals(InvalidBackup, (repository.decrypt(bytes.copyOf(56), Password("pw".toCharArray())) as Failure).error)
        val configText = PayloadEncryptor().cipher.encrypt("{}".toByteArray(), "pw".toCharArray())
        assertEquals(InvalidBackup, (repository.decrypt(configText, Password("pw".toCharArray())) as Failure).error)
        val notJson = repository.cipher.encrypt("NICKNAME=office".toByteArray(), "pw".toCharArray())
        assertEquals(InvalidBackup, (repository.decrypt(notJson, Password("pw".toCharArray())) as Failure).error)
    }
}
