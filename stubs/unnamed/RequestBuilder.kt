// Stand-in for OkHttp's Request.Builder under its renamed name.
package unnamed

import okhttp3.HttpUrl

class RequestBuilder {
    @JvmField var url: HttpUrl? = null
    @JvmField var method: String = "GET"

    fun url(url: HttpUrl): RequestBuilder = apply { this.url = url }

    fun method(method: String): RequestBuilder = apply { this.method = method }
}
