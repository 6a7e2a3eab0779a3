// Stand-in for OkHttp's HttpUrl.Builder under its renamed name: parses a URL, relative to a base
// when one is given; OkHttp does the parsing and rejects what is not http or https.
package unnamed

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class UrlBuilder {
    private var parsed: HttpUrl? = null

    fun parseURL(base: HttpUrl?, input: String): UrlBuilder = apply {
        parsed = if (base != null) {
            base.resolve(input) ?: throw IllegalArgumentException("Invalid URL: $input")
        } else {
            input.toHttpUrl()
        }
    }

    fun build(): HttpUrl = requireNotNull(parsed) { "no URL parsed" }
}
