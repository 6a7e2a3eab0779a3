package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException

// Sends one DNS query over UDP, again at each step of DnsIpResolver.retryBackoff, and returns the
// first reply that matches it (LambdaDispatcher kind 3); other datagrams are ignored.
class DnsQuery(
    val socket: DatagramSocket,
    val address: InetSocketAddress,
    val message: DnsMessage,
    val resolver: DnsIpResolver,
) {

    fun execute(): DnsMessage {
        val wire = message.toWire()
        val matcher = LambdaDispatcher(resolver, message)
        val backoff = DnsIpResolver.retryBackoff
        val start = System.nanoTime()
        val buffer = ByteArray(4096)
        var sent = 0
        while (true) {
            val elapsed = (System.nanoTime() - start) / 1_000_000
            if (elapsed >= backoff.retryDeadline) {
                throw SocketTimeoutException("DNS timeout")
            }
            if (sent < backoff.retryBackoff.size && elapsed >= backoff.retryBackoff[sent]) {
                socket.send(DatagramPacket(wire, wire.size, address))
                sent++
            }
            val next = if (sent < backoff.retryBackoff.size) backoff.retryBackoff[sent] else backoff.retryDeadline
            socket.soTimeout = (next - elapsed).coerceAtLeast(1L).toInt()
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: SocketTimeoutException) {
                continue
            }
            val reply = matcher.invoke(buffer, packet.length) as DnsMessage?
            if (reply != null) {
                return reply
            }
        }
    }
}
