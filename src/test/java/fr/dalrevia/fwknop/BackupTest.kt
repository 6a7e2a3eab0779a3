package fr.dalrevia.fwknop

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BackupConfig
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
}
