package unnamed

import java.net.DatagramSocket
import java.net.InetSocketAddress

// Sends one DNS query over UDP, again at each step of DnsIpResolver.retryBackoff, and returns the
// first reply that matches it (LambdaDispatcher kind 3); other datagrams are ignored.
class DnsQuery(
    val socket: DatagramSocket,
    val address: InetSocketAddress,
    val message: DnsMessage,
    val resolver: DnsIpResolver,
) {

    fun execute(): DnsMessage {
        val matcher = LambdaDispatcher(resolver, message)
        return DnsIpResolver.retryBackoff.exchange(socket, message.toWire(), address, 4096, "DNS") { buffer, length ->
            matcher.invoke(buffer, length) as DnsMessage?
        }
    }
}
