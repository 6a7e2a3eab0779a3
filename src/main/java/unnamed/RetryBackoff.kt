package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.SocketAddress
import java.net.SocketTimeoutException

// When a UDP query is sent again (milliseconds after the first send) and when it gives up.
data class RetryBackoff(val retryDeadline: Long, val retryBackoff: List<Long>) {

    /**
     * Sends [request] to [address] at each step of [retryBackoff] and returns the first datagram that
     * [read] accepts (other datagrams are ignored); a SocketTimeoutException "[what] timeout" at the deadline.
     */
    fun <T : Any> exchange(
        socket: DatagramSocket, request: ByteArray, address: SocketAddress, bufferSize: Int, what: String,
        read: (ByteArray, Int) -> T?,
    ): T {
        val start = System.nanoTime()
        val buffer = ByteArray(bufferSize)
        var sent = 0
        while (true) {
            val elapsed = (System.nanoTime() - start) / 1_000_000
            if (elapsed >= retryDeadline) {
                throw SocketTimeoutException("$what timeout")
            }
            if (sent < retryBackoff.size && elapsed >= retryBackoff[sent]) {
                socket.send(DatagramPacket(request, request.size, address))
                sent++
            }
            val next = retryBackoff.getOrElse(sent) { retryDeadline }
            socket.soTimeout = (next - elapsed).coerceAtLeast(1L).toInt()
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: SocketTimeoutException) {
                continue
            }
            read(buffer, packet.length)?.let { return it }
        }
    }
}
