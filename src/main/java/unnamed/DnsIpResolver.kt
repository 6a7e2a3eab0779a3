/*
 * Resolves one DNS question over a datagram socket into an InetAddress, and fetches a URL over
 * HTTPS through a client that the socket provider configures. resolveAddress builds a message
 * holding the single question and runs a DnsQuery on a fresh socket. It then keeps only an A or
 * AAAA answer that matches the question. fetchHttps rewrites WebSocket schemes, refuses anything
 * but https, and runs the call with a fixed timeout. Both network waits go through runCancellable,
 * which is given socket::close or call::cancel.
 */
package unnamed

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class DnsIpResolver(
    val httpClient: HttpClient
) {

    @Throws(IOException::class)
    suspend fun resolveAddress(
        address: InetSocketAddress,
        question: DnsRecord,
        socketProvider: SocketProvider
    ): InetAddress? {
        val header = DnsHeader(DnsHeader.random.nextInt(65_535))
        val message = DnsMessage(header)
        // bit 7 is the RD (recursion desired) flag
        header.unsetFlag(7)
        header.setFlag(7)
        if (message.sections[0] == null) {
            message.sections[0] = LinkedList()
        }
        // The count is not raised past 65,535, the largest value a 16-bit DNS count field holds.
        if (header.counts[0] == 65_535) {
            ErrorLog.n("DNS section count cannot be incremented")
            return null
        }

        header.counts[0] += 1
        message.sections[0].add(question)

        // use closes the socket when the query returns or throws, and runCancellable is handed
        // socket::close for cancellation.
        val socket = socketProvider.createDatagramSocket()
        val resp = socket.use {
            runCancellable(socket::close) {
                DnsQuery(socket, address, message, this@DnsIpResolver)
                    .execute()
            }
        }
        // Rcode 0 is NOERROR; any other code is logged by name and gives null.
        return if (resp.rcode() == 0) {
            // Section 1 is the answer section, after the question section at index 0.
            val answers = resp.section(1)
            // An answer counts only if its name, type and class all equal the question's. A CNAME
            // for the queried name differs in type, and the target's A record differs in name, so
            // an answer holding only that chain gives null.
            val record = answers.firstOrNull {
                it.name == question.name && it.type == question.type && it.dclass == question.dclass
            }
            val obtainedAddr = when (record) {
                is ARecord -> {
                    try {
                        val name = record.name
                        // With a name, getByAddress attaches it to the result without a reverse
                        // lookup; without one, the InetAddress carries no host name.
                        if (name == null) {
                            InetAddress.getByAddress(ARecord.toBytes(record.address))
                        } else {
                            InetAddress.getByAddress(name.toString(), ARecord.toBytes(record.address))
                        }
                    } catch (e: UnknownHostException) {
                        null
                    }
                }

                is AaaaRecord -> {
                    try {
                        val name = record.name
                        if (name == null) {
                            InetAddress.getByAddress(record.address)
                        } else {
                            InetAddress.getByAddress(name.toString(), record.address)
                        }
                    } catch (e: UnknownHostException) {
                        null
                    }
                }
                else -> {
                    null
                }
            }
            if (obtainedAddr == null) {
                WarningLog.l("no address in DNS answer")
                return null
            } else {
                obtainedAddr
            }
        } else {
            WarningLog.l(
                "DNS " + Rcode.names.describe(resp.rcode())
            )
            return null
        }
    }

    suspend fun fetchHttps(url: String, type: Class<*>, socketProvider: SocketProvider): Any? {
        val request = HttpRequest(
            RequestBuilder()
                .url(
                    UrlBuilder()
                        .parseURL(
                            null,
                            when {
                                url.startsWith("ws:", ignoreCase = true) -> {
                                    "http:" + url.substring(3)
                                }
                                url.startsWith("wss:", ignoreCase = true) -> {
                                    "https:" + url.substring(4)
                                }
                                else -> url
                            }
                        )
                        .build()
                )
                .method("GET")
        )
        // After the rewrite, plain ws and http URLs both end up here and give null.
        if (request.url.scheme != "https") {
            WarningLog.l("HTTPS required: " + url)
            return null
        }

        // The derived client uses no proxy, does not follow redirects, and limits the whole call
        // to 4000 ms.
        val client = socketProvider.configure(httpClient)
            .newBuilder()
            .proxy(Proxy.NO_PROXY)
            .followRedirects(false)
            .handler(
                ResponseHandler(
                    type,
                    socketProvider
                )
            )
            .callTimeout(4000L, TimeUnit.MILLISECONDS)
            .build()

        val call = client.newCall(request)
        return runCancellable(call::cancel) {
            call.execute()
        }
    }

    companion object {

        val myIpName = try {
            DnsName.parse("myip.opendns.com.")
        } catch (e: NameParseException) {
            ErrorLog.k("Invalid name 'myip.opendns.com.'")
        }

        val retryBackoff = RetryBackoff(
            retryDeadline = 2000L,
            retryBackoff = listOf(0L, 1000L)
        )
    }
}
