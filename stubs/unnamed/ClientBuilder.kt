// Stand-in for OkHttp's OkHttpClient.Builder under its renamed name, with the response handler
// that the callers attach to the client.
package unnamed

import java.net.Proxy
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class ClientBuilder(@JvmField val okHttp: OkHttpClient.Builder, @JvmField var responseHandler: ResponseHandler?) {
    /** The socket factory and name lookup the client is built with (a route's network), and OkHttp's route database, dropped when they change. */
    @JvmField var socketFactory: javax.net.SocketFactory? = null
    @JvmField var dns: okhttp3.Dns? = null
    @JvmField var routeCache: Any? = null

    fun proxy(proxy: Proxy?): ClientBuilder = apply { okHttp.proxy(proxy) }

    fun followRedirects(follow: Boolean): ClientBuilder = apply {
        okHttp.followRedirects(follow)
        okHttp.followSslRedirects(follow)
    }

    fun handler(handler: ResponseHandler?): ClientBuilder = apply { responseHandler = handler }

    fun callTimeout(timeout: Long, unit: TimeUnit): ClientBuilder = apply { okHttp.callTimeout(timeout, unit) }

    fun sslSocketFactory(factory: SSLSocketFactory, trustManager: X509TrustManager): ClientBuilder =
        apply { okHttp.sslSocketFactory(factory, trustManager) }

    fun build(): HttpClient = HttpClient(this)
}
