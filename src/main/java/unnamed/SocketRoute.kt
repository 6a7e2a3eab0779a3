package unnamed

import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.Socket

/**
 * Where the knock's sockets come from: the network-bound factory (NetworkQrEncoder's route) or,
 * with no network to bind to, plain sockets.
 */
interface SocketRoute {
    @Throws(IOException::class)
    fun createDatagramSocket(): DatagramSocket
    fun createSocket(): Socket

    object Plain : SocketRoute {
        override fun createDatagramSocket(): DatagramSocket = DatagramSocket()
        override fun createSocket(): Socket = Socket()
    }

    /** The addresses of [host], from the system resolver. */
    fun resolveHost(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
}
