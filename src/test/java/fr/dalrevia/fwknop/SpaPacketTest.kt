package fr.dalrevia.fwknop

import java.security.SecureRandom
import java.time.Clock
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.KnockFailure
import unnamed.KnockProtocol
import unnamed.KnockRunner
import unnamed.KnockSpec
import unnamed.KnockTransportError
import unnamed.NatTarget
import unnamed.SocketRoute
import unnamed.SpaDigest

/** The SPA packet rules, checked by what a real fwknopd decodes from the packets. */
@RunWith(RobolectricTestRunner::class)
class SpaPacketTest {
    private val random = SecureRandom()
    private val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
    private val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
    private val runner = KnockRunner(Clock.systemUTC(), random, null, { SocketRoute.Plain })

    private fun spec(
        port: Int?, protocol: KnockProtocol = KnockProtocol.UDP, nat: NatTarget? = null, command: String? = null,
        timeout: Int = 0, key: String = this.key, hmacKey: String = this.hmacKey, legacy: Boolean = false,
        digest: SpaDigest = SpaDigest.SHA256, hmacDigest: SpaDigest = SpaDigest.SHA256
    ) = KnockSpec(
        "office", "127.0.0.1", port, protocol, "127.0.0.2", "FIXED", "tcp/22", nat, command, timeout, digest,
        key, true, hmacKey, true, hmacDigest, legacy, null, 0
    )

    private fun send(server: FwknopdServer, spec: KnockSpec): String {
        runBlocking { runner.run(spec) }
        return server.awaitLog("SPA Decode").let { server.awaitLog("Final SPA Data") }
    }

    @Test
    fun natCommandTimeoutAndDigestTypesDecodeAsSuch() {
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey", "HMAC_DIGEST_TYPE SHA512")).use { server ->
            val log = send(server, spec(server.port, nat = NatTarget("192.168.10.5", 2222, false), timeout = 30,
                digest = SpaDigest.MD5, hmacDigest = SpaDigest.SHA512))
            assertTrue(log, log.contains("Message Type: 4 (Client timeout NAT access msg)"))
            assertTrue(log, log.contains("Nat Access: 192.168.10.5,2222"))
            assertTrue(log, log.contains("Client Timeout: 30"))
            assertTrue(log, log.contains("Digest Type: 1 (MD5)"))
            assertTrue(log, log.contains("HMAC Type: 5 (SHA512)"))
        }
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val log = send(server, spec(server.port, nat = NatTarget("127.0.0.1", 22, true)))
            assertTrue(log, log.contains("Message Type: 5 (Local NAT access msg)"))
        }
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val log = send(server, spec(server.port, command = "touch /tmp/knocked"))
            assertTrue(log, log.contains("Message Type: 0 (Command msg)"))
            assertTrue(log, log.contains("Message String: 127.0.0.2,touch /tmp/knocked"))
        }
    }

    @Test
    fun legacyModeDecodesWithoutHmac() {
        FwknopdServer(listOf("KEY short", "ENCRYPTION_MODE legacy")).use { server ->
            val log = send(server, spec(server.port, key = "short", hmacKey = "", legacy = true).let {
                KnockSpec(it.nickname, it.host, it.port, it.protocol, it.sourceIp, it.sourceMethod, it.access, null, null, 0,
                    it.digest, "short", false, "", false, it.hmacDigest, true, null, 0)
            })
            assertTrue(log, log.contains("Encryption Mode: 8 (legacy)"))
            assertTrue(log, log.contains("Message String: 127.0.0.2,tcp/22"))
        }
    }

    @Test
    fun rawKeysDecodeAndAWrongKeyIsRejected() {
        FwknopdServer(listOf("KEY rawsecret", "HMAC_KEY rawhmacsecret")).use { server ->
            val raw = spec(server.port).let {
                KnockSpec(it.nickname, it.host, it.port, it.protocol, it.sourceIp, it.sourceMethod, it.access, null, null, 0,
                    it.digest, "rawsecret", false, "rawhmacsecret", false, it.hmacDigest, false, null, 0)
            }
            val log = send(server, raw)
            assertTrue(log, log.contains("Message Type: 1 (Access msg)"))
            assertTrue(log, log.contains("Message String: 127.0.0.2,tcp/22"))
        }
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val other = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
            runBlocking { runner.run(spec(server.port, key = other)) }
            val log = server.awaitLog("Error creating fko context")
            assertTrue(log, log.contains("Decryption failed") && !log.contains("SPA Decode"))
        }
    }

    @Test
    fun tcpSendsThePacketAndHttpAGetOfIt() {
        for (protocol in listOf(KnockProtocol.TCP, KnockProtocol.HTTP)) {
            java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { listener ->
                var text = ""
                val received = kotlin.concurrent.thread {
                    listener.accept().use { text = it.getInputStream().readBytes().decodeToString() }
                }
                val result = runBlocking { runner.run(spec(listener.localPort, protocol)) }
                received.join(5000)
                assertEquals(listener.localPort, result.port)
                if (protocol == KnockProtocol.HTTP) {
                    assertTrue(text, Regex("GET /[A-Za-z0-9_-]{100,} HTTP/1.0\r\nUser-Agent: Fwknop/").containsMatchIn(text))
                } else {
                    assertTrue(text, Regex("[A-Za-z0-9+/]{100,}").matches(text))
                }
            }
        }
        val closed = java.net.ServerSocket(0).use { it.localPort }
        try {
            runBlocking { runner.run(spec(closed, KnockProtocol.TCP)) }
            fail()
        } catch (e: KnockFailure) {
            assertTrue(e.error is KnockTransportError)
        }
        val random = runBlocking { runner.run(spec(null)) }
        assertTrue(random.port in 10000..65535)
    }
}
