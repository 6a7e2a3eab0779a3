package unnamed

import java.net.DatagramSocket
import java.net.Socket

/**
 * Where the knock's sockets come from: the network-bound factory (NetworkQrEncoder's route) or,
 * with no network to bind to, plain sockets.
 */
interface SocketRoute {
    fun createDatagramSocket(): DatagramSocket
    fun createSocket(): Socket

    object Plain : SocketRoute {
        override fun createDatagramSocket(): DatagramSocket = DatagramSocket()
        override fun createSocket(): Socket = Socket()
    }
}
