package fr.dalrevia.fwknop

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.time.Clock
import java.util.Base64
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Backend
import unnamed.ConfigDatabase
import unnamed.CryptoConfig
import unnamed.DiagnosticPhase
import unnamed.DiagnosticStep
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.KnockHistory
import unnamed.KnockHistoryRetention
import unnamed.KnockJournal
import unnamed.KnockOptions
import unnamed.KnockPort
import unnamed.KnockResult
import unnamed.KnockRunner
import unnamed.KnockStepListener
import unnamed.KnockStepSink
import unnamed.NoExternalApp
import unnamed.PacketStepDetail
import unnamed.PendingStatus
import unnamed.PortKnockMethod
import unnamed.ProfileKnock
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.Scope
import unnamed.ServerConfig
import unnamed.SocketRoute
import unnamed.SpaConfig
import unnamed.StandardAccess
import unnamed.StepUpdate
import unnamed.Success
import unnamed.SuccessStatus
import unnamed.DefaultCallbacks

/** Knock on saved profiles: an SPA profile decoded by a real fwknopd, a port-knock sequence, both logged. */
@RunWith(RobolectricTestRunner::class)
class KnockTest {
    @Test
    fun knocksSavedProfilesAndLogsEachKnock() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        val backend = Backend(ConfigDatabase.open(RuntimeEnvironment.getApplication()))
        val profiles = ProfileKnock(backend, KnockRunner(Clock.systemUTC(), random, KnockJournal.of(backend.database), SocketRoute.Plain)) { _, _ -> null }
        val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        fun save(name: String, port: Int, method: unnamed.MethodConfig) = runBlocking {
            backend.send(SaveRequest(backend, null, SpaConfig(name, ServerConfig("127.0.0.1", FixedPort(port), Protocol.UDP),
                StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), crypto, NoExternalApp, method, null), null))
        }

        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            save("office", server.port, Scope)
            val steps = DiagnosticPhase.values().associateWith { DiagnosticStep(it, PendingStatus, null, emptyList<Any>()) }.toMutableMap()
            val sink = object : KnockStepSink {
                override fun updateStep(phase: DiagnosticPhase, update: StepUpdate) { steps[phase] = update.apply(steps.getValue(phase)) }
                override fun onStep(step: DiagnosticStep) { steps[step.phase] = step }
            }
            val outcome = runBlocking { profiles.knock("office", KnockOptions(null, null, null), KnockStepListener(sink)) }
            val result = (outcome as Success).value as KnockResult
            assertEquals("Sent(nickname=office, source=SendSource(address=127.0.0.2, method=FIXED), notice=null)", result.sent(null).toString())
            assertTrue(steps.toString(), steps.values.all { it.status == SuccessStatus })
            assertTrue(steps.toString(), (steps.getValue(DiagnosticPhase.PACKET).detail as PacketStepDetail).size > 100)
            val decoded = server.awaitLog("Final SPA Data")
            assertTrue(decoded, decoded.contains("Message String: 127.0.0.2,tcp/22"))
            assertTrue(decoded, decoded.contains("Digest Type: 3 (SHA256)"))
            assertTrue(decoded, decoded.contains("HMAC Type: 3 (SHA256)"))
        }

        val loopback = InetAddress.getLoopbackAddress()
        val order = Collections.synchronizedList(ArrayList<Int>())
        DatagramSocket(0, loopback).use { udp1 ->
            ServerSocket(0, 1, loopback).use { tcp ->
                DatagramSocket(0, loopback).use { udp2 ->
                    val listeners = listOf(
                        Thread { udp1.receive(DatagramPacket(ByteArray(16), 16)); order.add(udp1.localPort) },
                        Thread { tcp.accept().close(); order.add(tcp.localPort) },
                        Thread { udp2.receive(DatagramPacket(ByteArray(16), 16)); order.add(udp2.localPort) }
                    ).onEach { it.start() }
                    val ports = listOf(KnockPort(Protocol.UDP, udp1.localPort), KnockPort(Protocol.TCP, tcp.localPort), KnockPort(Protocol.UDP, udp2.localPort))
                    save("doors", 62201, PortKnockMethod(ports, 200))
                    val start = System.nanoTime()
                    assertTrue(runBlocking { profiles.knock("doors", KnockOptions(null, null, null), DefaultCallbacks.ignoreProgress) } is Success)
                    // The knock delay (200 ms) runs between the steps; 200 ms between arrivals keeps
                    // the listeners' order even when their threads wake late.
                    assertTrue(System.nanoTime() - start >= 400_000_000L)
                    listeners.forEach { it.join(5000) }
                    assertEquals(ports.map { it.port }, order)
                }
            }
        }

        val logged = KnockHistory(backend.database) { KnockHistoryRetention.FOREVER }.entries().reversed()
        assertEquals(listOf(listOf("office", "UDP", "127.0.0.2", "SENT", "KNOCK"), listOf("doors", "UDP", "127.0.0.2", "SENT", "KNOCK")),
            logged.map { listOf(it.nickName, it.protocol, it.sourceIp, it.result, it.kind) })
    }
}
