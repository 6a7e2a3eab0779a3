package fr.dalrevia.fwknop

import android.database.sqlite.SQLiteDatabase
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
import unnamed.DiagnosticPhase
import unnamed.DiagnosticStep
import unnamed.KnockStepListener
import unnamed.KnockStepSink
import unnamed.PacketStepDetail
import unnamed.PendingStatus
import unnamed.StepUpdate
import unnamed.SuccessStatus
import unnamed.KnockJournal
import unnamed.KnockOptions
import unnamed.KnockResult
import unnamed.KnockTarget
import unnamed.Success
import unnamed.KnockProtocol
import unnamed.KnockRunner
import unnamed.KnockSpec
import unnamed.KnockStep
import unnamed.SocketRoute
import unnamed.SpaDigest

/** Knock: an SPA profile decoded by a real fwknopd, a port-knock sequence, both logged. */
@RunWith(RobolectricTestRunner::class)
class KnockTest {
    @Test
    fun knocksAndLogsEachKnock() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        val database = SQLiteDatabase.create(null)
        database.execSQL("CREATE TABLE IF NOT EXISTS `knock_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `TIMESTAMP` INTEGER NOT NULL, `NICK_NAME` TEXT NOT NULL, `PROTOCOL` TEXT NOT NULL, `SOURCE_IP` TEXT, `SOURCE_IP_METHOD` TEXT, `SOURCE_IP_METHOD_DETAIL` TEXT, `RESULT` TEXT NOT NULL, `ERROR_DETAIL` TEXT, `KIND` TEXT NOT NULL DEFAULT 'KNOCK')")
        val runner = KnockRunner(Clock.systemUTC(), random, KnockJournal.of(database), SocketRoute.Plain)

        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val spec = KnockSpec("office", "127.0.0.1", server.port, KnockProtocol.UDP, "127.0.0.2", "FIXED", "tcp/22",
                null, null, 0, SpaDigest.SHA256, key, true, hmacKey, true, SpaDigest.SHA256, false, null, 0)
            val steps = DiagnosticPhase.values().associateWith { DiagnosticStep(it, PendingStatus, null, emptyList<Any>()) }.toMutableMap()
            val sink = object : KnockStepSink {
                override fun updateStep(phase: DiagnosticPhase, update: StepUpdate) { steps[phase] = update.apply(steps.getValue(phase)) }
                override fun onStep(step: DiagnosticStep) { steps[step.phase] = step }
            }
            val outcome = runBlocking {
                runner.execute(KnockTarget(spec, KnockOptions(null, "127.0.0.3", null)), KnockStepListener(sink))
            }
            val result = (outcome as Success).value as KnockResult
            assertEquals(server.port, result.port)
            assertEquals("Sent(nickname=office, source=SendSource(address=127.0.0.3, method=PROMPTED), notice=null)", result.sent(null).toString())
            assertTrue(steps.toString(), steps.values.all { it.status == SuccessStatus })
            assertTrue(steps.toString(), (steps.getValue(DiagnosticPhase.PACKET).detail as PacketStepDetail).size > 100)
            val log = server.awaitLog("Final SPA Data")
            assertTrue(log, log.contains("Message String: 127.0.0.3,tcp/22"))
            assertTrue(log, log.contains("Digest Type: 3 (SHA256)"))
            assertTrue(log, log.contains("HMAC Type: 3 (SHA256)"))
        }

        val loopback = InetAddress.getLoopbackAddress()
        val order = Collections.synchronizedList(ArrayList<Pair<Int, Long>>())
        DatagramSocket(0, loopback).use { udp1 ->
            ServerSocket(0, 1, loopback).use { tcp ->
                DatagramSocket(0, loopback).use { udp2 ->
                    val listeners = listOf(
                        Thread { udp1.receive(DatagramPacket(ByteArray(16), 16)); order.add(udp1.localPort to System.nanoTime()) },
                        Thread { tcp.accept().close(); order.add(tcp.localPort to System.nanoTime()) },
                        Thread { udp2.receive(DatagramPacket(ByteArray(16), 16)); order.add(udp2.localPort to System.nanoTime()) }
                    ).onEach { it.start() }
                    val steps = listOf(
                        KnockStep("127.0.0.1", udp1.localPort, KnockProtocol.UDP),
                        KnockStep("127.0.0.1", tcp.localPort, KnockProtocol.TCP),
                        KnockStep("127.0.0.1", udp2.localPort, KnockProtocol.UDP)
                    )
                    runBlocking {
                        runner.run(KnockSpec("doors", "127.0.0.1", null, KnockProtocol.UDP, null, null, "", null, null, 0,
                            SpaDigest.SHA256, "", false, "", false, SpaDigest.SHA256, false, steps, 200))
                    }
                    listeners.forEach { it.join(5000) }
                    assertEquals(steps.map { it.port }, order.map { it.first })
                    assertTrue(order.zipWithNext().all { (a, b) -> b.second - a.second >= 150_000_000L })
                }
            }
        }

        database.rawQuery("SELECT NICK_NAME, PROTOCOL, SOURCE_IP, RESULT, KIND FROM knock_log ORDER BY id", null).use { rows ->
            val logged = generateSequence { if (rows.moveToNext()) (0 until 5).map { rows.getString(it) } else null }.toList()
            assertEquals(listOf(listOf("office", "UDP", "127.0.0.3", "SENT", "KNOCK"), listOf("doors", "UDP", null, "SENT", "KNOCK")), logged)
        }
    }
}
