package unnamed

import java.net.DatagramSocket
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

// Opens the sockets that the source-IP lookups use: UDP sockets for DNS and STUN, and the TLS
// set-up of the HTTPS client (the platform's trust, or the trust manager given here).
class SocketProvider(
    val io: CoroutineDispatcher = Dispatchers.IO,
    private val trustManager: X509TrustManager? = null,
) {

    fun createDatagramSocket(): DatagramSocket = DatagramSocket()

    fun configure(client: HttpClient): HttpClient {
        val trust = trustManager ?: return client
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(trust), null)
        return client.newBuilder().sslSocketFactory(context.socketFactory, trust).build()
    }
}
