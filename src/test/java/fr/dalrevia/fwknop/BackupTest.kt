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
}
