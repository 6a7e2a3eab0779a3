package unnamed

import java.io.IOException
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.Socket

/**
 * Where the knock's sockets come from: NetworkQrEncoder's route, bound to a network or (Plain)
 * to none.
 */
interface SocketRoute {
    @Throws(IOException::class)
    fun createDatagramSocket(): DatagramSocket
    @Throws(IOException::class)
    fun createSocket(): Socket

    companion object {
        /** No network bound, no route switching: plain sockets and the system resolver. */
        @JvmField
        val Plain: SocketRoute = NetworkQrEncoder(null, null, null, 12)
    }

    /** The addresses of [host], from the system resolver. */
    fun resolveHost(host: String): Array<InetAddress> = InetAddress.getAllByName(host)
}
