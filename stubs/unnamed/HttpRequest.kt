// Stand-in for OkHttp's Request under its renamed name: the URL and method a RequestBuilder holds.
package unnamed

import okhttp3.HttpUrl
import okhttp3.Request

class HttpRequest(builder: RequestBuilder) {
    @JvmField val url: HttpUrl = requireNotNull(builder.url) { "url == null" }
    @JvmField val method: String = builder.method

    fun toOkHttp(): Request = Request.Builder().url(url).method(method, null).build()
}
