package unnamed

import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Puts an SPA packet (or an empty port-knock datagram) on the wire: one UDP datagram, the bytes
 * over a TCP connection, or an HTTP GET with the packet in the path ('+' as '-', '/' as '_') as
 * fwknopd reads it. Each returns the number of payload bytes sent.
 */
object KnockSender {
    const val CONNECT_TIMEOUT_MS = 3000
    const val USER_AGENT = "Fwknop/2.6.10"

    @JvmStatic
    fun sendUdp(payload: String, host: String, port: Int, route: SocketRoute): Int {
        val data = payload.toByteArray(Charsets.US_ASCII)
        route.createDatagramSocket().use { socket ->
            socket.send(DatagramPacket(data, data.size, InetAddress.getByName(host), port))
        }
        return data.size
    }

    @JvmStatic
    fun sendTcp(payload: String, host: String, port: Int, route: SocketRoute): Int =
        sendStream(payload.toByteArray(Charsets.US_ASCII), host, port, route)

    @JvmStatic
    fun sendHttp(payload: String, host: String, port: Int, route: SocketRoute): Int {
        val path = payload.replace('+', '-').replace('/', '_')
        val request = "GET /$path HTTP/1.0\r\nUser-Agent: $USER_AGENT\r\nAccept: */*\r\n" +
            "Host: $host\r\nConnection: close\r\n\r\n"
        sendStream(request.toByteArray(Charsets.US_ASCII), host, port, route)
        return payload.length
    }

    private fun sendStream(data: ByteArray, host: String, port: Int, route: SocketRoute): Int {
        route.createSocket().use { socket ->
            socket.connect(InetSocketAddress(InetAddress.getByName(host), port), CONNECT_TIMEOUT_MS)
            socket.getOutputStream().apply {
                write(data)
                flush()
            }
        }
        return data.size
    }
}
