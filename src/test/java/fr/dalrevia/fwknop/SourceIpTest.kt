package fr.dalrevia.fwknop

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.time.Clock
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xbill.DNS.DClass
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Section
import unnamed.AddressCandidate
import unnamed.AppSettings
import unnamed.DnsIpResolver
import unnamed.HttpClient
import unnamed.HttpsSource
import unnamed.KernelSource
import unnamed.KnockEvent
import unnamed.KnockProtocol
import unnamed.KnockRunner
import unnamed.KnockSpec
import unnamed.OpenDnsSource
import unnamed.ResolveReporter
import unnamed.SocketProvider
import unnamed.SocketRoute
import unnamed.SourceIpEndpoints
import unnamed.SourceIpResolver
import unnamed.SourceResolutionEvent
import unnamed.SpaDigest
import unnamed.StunSource

@RunWith(RobolectricTestRunner::class)
class SourceIpTest {
    private val loopback = InetAddress.getByName("127.0.0.1")
    private val closers = ArrayList<AutoCloseable>()

    @After
    fun close() = closers.forEach { it.close() }

    /** Answers A queries with `answer`; with badId, the reply carries another id first. */
    private fun dnsResponder(answer: String, badId: Boolean = false): Int {
        val socket = DatagramSocket(0, loopback).also { closers.add(it) }
        Thread {
            val buffer = ByteArray(1500)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                runCatching { socket.receive(packet) }.onFailure { return@Thread }
                val query = Message(buffer.copyOf(packet.length))
                val ids = if (badId) listOf(query.header.id xor 1, query.header.id) else listOf(query.header.id)
                for (id in ids) {
                    val reply = Message(id)
                    reply.header.setFlag(Flags.QR.toInt())
                    reply.addRecord(query.question, Section.QUESTION)
                    reply.addRecord(org.xbill.DNS.ARecord(query.question.name, DClass.IN, 60, InetAddress.getByName(answer)), Section.ANSWER)
                    val wire = reply.toWire()
                    socket.send(DatagramPacket(wire, wire.size, packet.socketAddress))
                }
            }
        }.start()
        return socket.localPort
    }

    /** Answers binding requests with XOR-MAPPED-ADDRESS `mapped`:`port`, or a 401 error. */
    private fun stunResponder(mapped: String, port: Int, error: Boolean = false): Int {
        val socket = DatagramSocket(0, loopback).also { closers.add(it) }
        Thread {
            val buffer = ByteArray(1500)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                runCatching { socket.receive(packet) }.onFailure { return@Thread }
                val transaction = buffer.copyOfRange(8, 20)
                val attribute = if (error) {
                    val text = "Unauthorized".toByteArray()
                    ByteBuffer.allocate(4 + 4 + text.size).putShort(9).putShort((4 + text.size).toShort())
                        .put(byteArrayOf(0, 0, 4, 1)).put(text).array()
                } else {
                    val address = InetAddress.getByName(mapped).address
                    val cookie = ByteBuffer.allocate(4).putInt(0x2112A442).array()
                    ByteBuffer.allocate(12).putShort(0x20).putShort(8).put(0).put(1)
                        .putShort((port xor 0x2112).toShort())
                        .put(ByteArray(4) { (address[it].toInt() xor cookie[it].toInt()).toByte() }).array()
                }
                val padded = attribute.copyOf((attribute.size + 3) and 3.inv())
                val reply = ByteBuffer.allocate(20 + padded.size).putShort(if (error) 0x0111 else 0x0101)
                    .putShort(padded.size.toShort()).putInt(0x2112A442).put(transaction).put(padded).array()
                socket.send(DatagramPacket(reply, reply.size, packet.socketAddress))
            }
        }.start()
        return socket.localPort
    }

    private fun httpsServer(body: String): Pair<String, SocketProvider> {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("localhost").build()
        val serverCerts = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        val clientCerts = HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate).build()
        val server = MockWebServer().also { closers.add(it) }
        server.useHttps(serverCerts.sslSocketFactory(), false)
        server.enqueue(MockResponse().setBody(body))
        server.start(loopback, 0)
        return server.url("/ip").toString() to SocketProvider(trustManager = clientCerts.trustManager)
    }

    private fun closedUdpPort(): Int = DatagramSocket(0, loopback).use { it.localPort }

    private fun resolver(sockets: SocketProvider = SocketProvider(), dns: Int = closedUdpPort(), stun: Int = closedUdpPort()) =
        SourceIpResolver(
            DnsIpResolver(HttpClient()),
            sockets,
            SourceIpEndpoints(listOf("127.0.0.1:$dns"), listOf("127.0.0.1:$stun")),
        )

    private fun only(resolver: SourceIpResolver, url: String, source: Class<*>): List<AddressCandidate> =
        resolver.candidates(loopback, url, true, true).filter { source.isInstance(it.source) }

    private fun settings(url: String, lookups: Boolean) = AppSettings().let {
        AppSettings(lookups, lookups, false, false, false, url, false, false, it.autoLockDelay, it.themeMode,
            it.dynamicColor, it.knockHistoryRetention, it.externalAppDelaySeconds, it.vpnRouting)
    }

    @Test
    fun aKnockToALoopbackServerAllowsTheKernelsAddress() {
        val random = SecureRandom()
        val key = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })
        val hmacKey = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        FwknopdServer(listOf("KEY_BASE64 $key", "HMAC_KEY_BASE64 $hmacKey")).use { server ->
            val spec = KnockSpec(
                "office", "127.0.0.1", server.port, KnockProtocol.UDP, null, null, "tcp/22",
                null, null, 0, SpaDigest.SHA256, key, true, hmacKey, true, SpaDigest.SHA256, false, null, 0
            )
            val events = ArrayList<KnockEvent>()
            val resolved = runBlocking { resolver().resolveSource(spec, settings("https://127.0.0.1:1/ip", true), events::add) }
            assertEquals("KERNEL", resolved.sourceMethod)
            assertEquals("127.0.0.1", (events.last() as SourceResolutionEvent).address)
            runBlocking { KnockRunner(Clock.systemUTC(), random, null, { SocketRoute.Plain }).run(resolved) }
            val log = server.awaitLog("Final SPA Data")
            assertTrue(log, log.contains("Message String: 127.0.0.1,tcp/22"))
        }
    }

    @Test
    fun eachLookupResolvesAgainstItsLoopbackServer() = runBlocking {
        val (url, sockets) = httpsServer("203.0.113.7\n")
        val resolver = resolver(sockets, dnsResponder("203.0.113.8"), stunResponder("203.0.113.9", 40000))

        val https = resolver.race(only(resolver, url, HttpsSource::class.java), ResolveReporter())!!
        assertEquals("203.0.113.7", https.address)
        assertEquals(HttpsSource(url), https.source)

        val dns = resolver.race(only(resolver, url, OpenDnsSource::class.java), ResolveReporter())!!
        assertEquals("203.0.113.8" to "DNS", dns.address to dns.source.method)

        val stun = resolver.race(only(resolver, url, StunSource::class.java), ResolveReporter())!!
        assertEquals("203.0.113.9" to "STUN", stun.address to stun.source.method)
    }

    @Test
    fun lookupsThatFailAreReportedPerSourceAndGiveNoAddress() = runBlocking {
        val (url, sockets) = httpsServer("not an address")
        val resolver = resolver(sockets, stun = stunResponder("203.0.113.9", 1, error = true))
        val reporter = ResolveReporter()
        val lookups = resolver.candidates(loopback, url, true, true).filter { it.source != KernelSource }
        assertNull(resolver.race(lookups, reporter))
        val errors = reporter.errors.sorted()
        assertEquals(3, errors.size)
        assertEquals("DNS OpenDNS: DNS timeout", errors[0])
        assertEquals("HTTPS $url: not an IP address", errors[1])
        assertTrue(errors[2], errors[2].startsWith("STUN 127.0.0.1:"))
    }

    @Test
    fun onlyHttpsUrlsAreFetchedAndAMismatchedDnsReplyIsIgnored() = runBlocking {
        val resolver = resolver(dns = dnsResponder("203.0.113.8", badId = true))
        val reporter = ResolveReporter()
        val http = AddressCandidate(HttpsSource("http://127.0.0.1:1/ip"), { true }) {
            resolver.dns.fetchHttps("http://127.0.0.1:1/ip", InetAddress::class.java, resolver.sockets) as InetAddress?
        }
        assertNull(resolver.race(listOf(http), reporter))
        assertEquals(listOf("HTTPS http://127.0.0.1:1/ip: HTTPS required: http://127.0.0.1:1/ip"), reporter.errors)

        val dns = resolver.race(only(resolver, "https://127.0.0.1:1/", OpenDnsSource::class.java), ResolveReporter())!!
        assertEquals("203.0.113.8", dns.address)
    }
}
