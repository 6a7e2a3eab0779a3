package fr.dalrevia.fwknop

import java.net.InetAddress
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppSettings
import unnamed.CryptoConfig
import unnamed.DigestType
import unnamed.FixedPort
import unnamed.HostLookup
import unnamed.HostTarget
import unnamed.KeyValue
import unnamed.NatAccess
import unnamed.NoExternalApp
import unnamed.PortProber
import unnamed.PortsBlocked
import unnamed.PortsReachable
import unnamed.ResourceHelper
import unnamed.ScanRequest
import unnamed.Protocol
import unnamed.ProtocolRule
import unnamed.SpaKnock
import unnamed.ServerConfig
import unnamed.SessionController
import unnamed.SettingsStoreModule
import unnamed.SocketProvider
import unnamed.SpaConfig
import unnamed.StandardAccess

/** The port check after a knock: off by the setting; on, the access message's TCP ports (a NAT profile's own port) that take no connection are blocked. */
@RunWith(RobolectricTestRunner::class)
class PortCheckTest {
    @Test
    fun reportsTheAccessPortsThatTakeNoConnection() = runBlocking {
        val job = Job()
        val controller = SessionController(SettingsStoreModule.open(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO + job)))
        val helper = ResourceHelper(controller, HostLookup({ null }, SocketProvider()), PortProber(1000))
        val crypto = CryptoConfig(KeyValue("k", false), KeyValue("", false), DigestType.SHA256, DigestType.SHA256, false, false, 0, 0)
        fun profile(ports: String, nat: Int? = null) = SpaConfig("office", ServerConfig("localhost", FixedPort(62201), Protocol.UDP),
            if (nat == null) StandardAccess(ProtocolRule(ports, null, false)) else NatAccess(ProtocolRule(ports, null, false), "10.0.0.2", nat),
            HostTarget("127.0.0.2"), crypto, NoExternalApp, SpaKnock, null)
        suspend fun check(config: SpaConfig) = helper.findBlockedPorts(ScanRequest(config, "127.0.0.1"))
        ServerSocket(0, 10, InetAddress.getByName("127.0.0.1")).use { open ->
            val closed = ServerSocket(0, 10, InetAddress.getByName("127.0.0.1")).use { it.localPort }
            val office = profile("tcp/${open.localPort},udp/53,$closed")
            assertNull(check(office))

            controller.sendMessage(AppSettings.copy(controller.stateFlow.first(), false, false, false, false, true, null, false, false, null, null, false, null, 0, null, 16383 - 16))
            assertEquals(PortsBlocked(listOf(closed)), check(office))
            assertEquals(PortsReachable(listOf(open.localPort)), check(profile("tcp/${open.localPort}")))
            assertNull(check(profile("udp/53")))
            assertEquals(PortsBlocked(listOf(closed)), check(profile("tcp/${open.localPort}", nat = closed)))
        }
        job.cancelAndJoin()
    }
}
