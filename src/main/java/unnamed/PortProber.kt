package unnamed

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

// Tells whether a TCP port answers: a connection accepted within the timeout means open.
class PortProber(val connectTimeoutMillis: Int = 2000) {

    suspend fun isOpen(host: String, port: Int): Boolean {
        val socket = Socket()
        return socket.use {
            runCancellable(socket::close) {
                try {
                    socket.connect(InetSocketAddress(host, port), connectTimeoutMillis)
                    true
                } catch (e: IOException) {
                    false
                }
            }
        }
    }
}
