package unnamed

import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// Resolves the allowed source IP of a knock to `server`: a fixed, typed or packet-source address
// as it is; otherwise the race of ResolveAddressesCoroutine between the kernel route, the HTTPS
// lookup URL, the OpenDNS query and the STUN servers (the last two when switched on).
class SourceIpResolver(
    val dns: DnsIpResolver,
    val sockets: SocketProvider,
    val endpoints: SourceIpEndpoints = SourceIpEndpoints(),
    val route: Broadcaster.RouteFactory = Broadcaster.RouteFactory { SocketRoute.Plain },
) {

    suspend fun resolve(
        server: InetAddress,
        lookupUrl: String,
        dnsEnabled: Boolean,
        stunEnabled: Boolean,
        reporter: ResolveReporter,
        known: Map<AddressCandidate, InetAddress> = emptyMap(),
    ): ResolvedAddress? {
        return race(candidates(server, lookupUrl, dnsEnabled, stunEnabled), reporter, known)
    }

    /**
     * spec with its allowed source looked up when it has none: the address that won and its method,
     * the lookups reported to listener; KnockFailure(KnockSourceIpUnresolved) when all of them fail.
     */
    suspend fun resolveSource(spec: KnockSpec, settings: AppSettings, listener: KnockEventListener): KnockSpec {
        if (spec.sourceIp != null) {
            return spec
        }
        val server = try {
            withContext(sockets.io) { InetAddress.getByName(spec.host) }
        } catch (e: UnknownHostException) {
            throw KnockFailure(KnockServerUnresolved(spec.host))
        }
        val reporter = ResolveReporter { event ->
            val source = (event as? SourceEvent)?.value as? AddressSource
            if (source != null) {
                listener.onEvent(SourceDetailEvent(listOfNotNull(source.method, source.detail).joinToString(" ")))
            }
        }
        val resolved = resolve(server, settings, reporter)
        if (resolved == null) {
            reporter.errors.forEach { listener.onEvent(SourceDetailEvent(it)) }
            throw KnockFailure(KnockSourceIpUnresolved(spec.host))
        }
        listener.onEvent(SourceResolutionEvent(resolved.source.method, resolved.address))
        return spec.withSource(resolved.address, resolved.source.method, resolved.source.detail)
    }

    /** As the settings say: their lookup URL, and the DNS and STUN lookups when switched on. */
    suspend fun resolve(server: InetAddress, settings: AppSettings, reporter: ResolveReporter): ResolvedAddress? =
        resolve(server, settings.ipLookupUrl, settings.dnsLookupEnabled, settings.stunLookupEnabled, reporter)

    /** The first candidate whose address passes its check, or null when all fail. */
    suspend fun race(
        candidates: List<AddressCandidate>,
        reporter: ResolveReporter,
        known: Map<AddressCandidate, InetAddress> = emptyMap(),
    ): ResolvedAddress? {
        return coroutineScope {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                val completion = object : Continuation2 {
                    override val context = continuation.context

                    override fun resumeWith(result: Result<Any?>) = continuation.resumeWith(result)
                }
                ResolveAddressesCoroutine(candidates, known, reporter, null).invoke(this, completion)
            } as ResolvedAddress?
        }
    }

    fun candidates(server: InetAddress, lookupUrl: String, dnsEnabled: Boolean, stunEnabled: Boolean): List<AddressCandidate> {
        val ipv4 = server is Inet4Address
        val public: (InetAddress?) -> Boolean = { sameFamily(it, ipv4) }
        // The kernel's address is what the server sees only when it is public itself or the
        // server is on a local network.
        val kernel: (InetAddress?) -> Boolean = { sameFamily(it, ipv4) && (isLocal(server) || !isLocal(it!!)) }
        val list = ArrayList<AddressCandidate>()
        list.add(AddressCandidate(KernelSource, kernel) { kernelAddress(server) })
        list.add(AddressCandidate(HttpsSource(lookupUrl), public) {
            dns.fetchHttps(lookupUrl, InetAddress::class.java, sockets) as InetAddress?
                ?: throw IOException("HTTPS required")
        })
        if (dnsEnabled) {
            list.add(AddressCandidate(OpenDnsSource, public) { openDnsAddress(ipv4) })
        }
        if (stunEnabled) {
            for (stun in endpoints.stunServers) {
                list.add(AddressCandidate(StunSource(stun), public) { stunAddress(stun) })
            }
        }
        return list
    }

    /** The local address of the kernel's route toward [server] (IoTask kind 1). */
    fun kernelAddress(server: InetAddress): InetAddress = IoTask(this, server, route.create(), null, 1).invoke(null) as InetAddress

    suspend fun openDnsAddress(ipv4: Boolean): InetAddress {
        val question = DnsRecord(
            DnsIpResolver.myIpName as DnsName,
            if (ipv4) org.xbill.DNS.Type.A else org.xbill.DNS.Type.AAAA,
            org.xbill.DNS.DClass.IN,
        )
        var error: IOException = IOException("no DNS server")
        for (server in endpoints.dnsServers) {
            try {
                return dns.resolveAddress(socketAddress(server, 53), question, sockets)
                    ?: throw IOException("no address in DNS reply")
            } catch (e: IOException) {
                error = e
            }
        }
        throw error
    }

    suspend fun stunAddress(server: String): InetAddress {
        val address = socketAddress(server, 3478)
        val socket = sockets.createDatagramSocket()
        return socket.use {
            runCancellable(socket::close) {
                val transactionId = ByteArray(12).also { DnsHeader.random.nextBytes(it) }
                val request = StunCodec.bindingRequest(transactionId)
                val reader = LambdaDispatcher(transactionId, 12.toByte())
                STUN_BACKOFF.exchange(socket, request, address, 1500, "STUN") { buffer, length ->
                    reader.invoke(buffer, length) as InetAddress?
                }
            }
        }
    }

    companion object {
        /**
         * An allowed source IP without lookup: the packet's own source (0.0.0.0, method
         * PACKET_SOURCE), or the FIXED or PROMPTED address as given.
         */
        fun given(method: String, address: String?): ResolvedAddress =
            ResolvedAddress(if (method == "PACKET_SOURCE") "0.0.0.0" else address.orEmpty().trim(), GivenAddressSource(method))

        val STUN_BACKOFF = RetryBackoff(retryDeadline = 2000L, retryBackoff = listOf(0L, 500L, 1000L))

        fun sameFamily(address: InetAddress?, ipv4: Boolean): Boolean =
            address != null && (address is Inet4Address) == ipv4 && !address.isAnyLocalAddress && !address.isMulticastAddress

        fun isLocal(address: InetAddress): Boolean =
            address.isLoopbackAddress || address.isSiteLocalAddress || address.isLinkLocalAddress

        /** "host:port", "[v6]:port" or a bare host (then the default port). */
        fun socketAddress(server: String, defaultPort: Int): InetSocketAddress {
            val bracket = server.startsWith("[")
            val colon = if (bracket) server.indexOf("]:").let { if (it < 0) -1 else it + 1 } else server.lastIndexOf(':').takeIf { server.count { c -> c == ':' } == 1 } ?: -1
            val host = (if (colon < 0) server else server.substring(0, colon)).removePrefix("[").removeSuffix("]")
            val port = if (colon < 0) defaultPort else server.substring(colon + 1).toInt()
            return InetSocketAddress(InetAddress.getByName(host), port)
        }
    }
}
