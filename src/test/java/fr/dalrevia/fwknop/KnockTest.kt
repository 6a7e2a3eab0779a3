package fr.dalrevia.fwknop

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.presentation.DiagnosticsEntryPoint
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import unnamed.AppSettings
import unnamed.Backend
import unnamed.ConfigDatabase
import unnamed.CryptoConfig
import unnamed.DiagnosticPhase
import unnamed.DiagnosticStep
import unnamed.DigestType
import unnamed.Failure
import unnamed.FixedPort
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.KnockHistory
import unnamed.KnockHistoryRetention
import unnamed.KnockJournal
import unnamed.KnockOptions
import unnamed.KnockPort
import unnamed.KnockResult
import unnamed.KnockProtocol
import unnamed.KnockRunner
import unnamed.KnockSpec
import unnamed.KnockStep
import unnamed.KnockStepListener
import unnamed.KnockStepSink
import unnamed.KnockTransportError
import unnamed.NoExternalApp
import unnamed.PacketStepDetail
import unnamed.PendingStatus
import unnamed.PortKnockMethod
import unnamed.ProfileKnock
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SaveRequest
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SocketRoute
import unnamed.SpaConfig
import unnamed.SpaDigest
import unnamed.StandardAccess
import unnamed.StepUpdate
import unnamed.Success
import unnamed.SuccessStatus
import unnamed.VpnRouting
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
        val profiles = ProfileKnock(backend, KnockRunner(Clock.systemUTC(), random, KnockJournal.of(backend.database), { SocketRoute.Plain })) { _, _ -> null }
        val crypto = CryptoConfig(KeyValue(key, true), KeyValue(hmacKey, true), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        fun save(name: String, port: Int, method: unnamed.MethodConfig) = runBlocking {
            backend.send(SaveRequest(backend, null, SpaConfig(name, ServerConfig("127.0.0.1", FixedPort(port), Protocol.UDP),
                StandardAccess(ProtocolRule("tcp/22", null, false)), HostTarget("127.0.0.2"), crypto, NoExternalApp, method, null), null))
        }

        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            save("office", server.port, SpaKnock)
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

        // A stored sequence port out of range (the editor refuses one) fails the knock, not the app.
        save("far", 62201, PortKnockMethod(listOf(KnockPort(Protocol.UDP, 99999)), 0))
        val far = runBlocking { profiles.knock("far", KnockOptions(null, null, null), DefaultCallbacks.ignoreProgress) }
        assertTrue(far.toString(), ((far as Failure).error as KnockTransportError).cause is IllegalArgumentException)
    }

    /**
     * The settings' VPN routing, with a VPN active and a validated Wi-Fi network beside it: BYPASS_VPN
     * binds the knock's sockets to the Wi-Fi network (NetworkSelector's bind test and the step's
     * socket), THROUGH_VPN binds none.
     */
    @Test
    fun vpnRoutingBindsTheKnockToTheWifiNetwork() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.clearAllNetworks()
        val wifi = ShadowNetwork.newInstance(ConnectivityManager.TYPE_WIFI)
        for ((type, transport) in listOf(ConnectivityManager.TYPE_WIFI to NetworkCapabilities.TRANSPORT_WIFI, ConnectivityManager.TYPE_VPN to NetworkCapabilities.TRANSPORT_VPN)) {
            val network = if (type == ConnectivityManager.TYPE_WIFI) wifi else ShadowNetwork.newInstance(type)
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
            connectivity.addNetwork(network, info)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(transport)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            if (network == wifi) {
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                connectivity.setActiveNetworkInfo(info)
            }
            connectivity.setNetworkCapabilities(network, capabilities)
        }
        val graph = EntryPointAccessors.fromApplication(app, DiagnosticsEntryPoint::class.java)
        // Bound sockets add up: BYPASS_VPN binds two, THROUGH_VPN none more.
        for ((routing, bound) in listOf(VpnRouting.BYPASS_VPN to 2, VpnRouting.THROUGH_VPN to 2)) {
            runBlocking { graph.sessionController().sendMessage(AppSettings.copy(AppSettings(), false, false, false, false, false, null, false, false, null, null, false, null, 0, routing, 16383 and 8192.inv())) }
            val end = System.nanoTime() + 10_000_000_000L
            while (graph.networkSelector().networkState.value != routing && System.nanoTime() < end) Thread.sleep(10)
            DatagramSocket(0, InetAddress.getLoopbackAddress()).use { door ->
                door.soTimeout = 10_000
                val step = KnockStep("127.0.0.1", door.localPort, KnockProtocol.UDP)
                runBlocking { graph.knockRunner().run(KnockSpec("door", "127.0.0.1", null, KnockProtocol.UDP, "127.0.0.2", "FIXED", "", null, null, 0,
                    SpaDigest.SHA256, "", false, "", false, SpaDigest.SHA256, false, listOf(step), 0)) }
                door.receive(DatagramPacket(ByteArray(16), 16))
            }
            assertEquals(routing.name, bound, shadowOf(wifi).boundSocketCount())
        }
    }
}
