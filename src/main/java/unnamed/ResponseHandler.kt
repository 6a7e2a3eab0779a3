package unnamed

import java.io.IOException
import java.net.InetAddress
import okhttp3.Response

// Turns the reply of an IP lookup into the type asked for: the body text, or the address it holds
// when an InetAddress is wanted (a literal address only; a name is never looked up).
class ResponseHandler(val type: Class<*>, val socketProvider: SocketProvider) {

    fun handle(response: Response): Any? {
        if (!response.isSuccessful) {
            throw IOException("HTTP ${response.code}")
        }
        val body = response.body ?: throw IOException("empty response")
        val source = body.source()
        source.request(MAX_BODY + 1)
        if (source.buffer.size > MAX_BODY) {
            throw IOException("response too long")
        }
        val text = source.buffer.readUtf8().trim()
        if (type == String::class.java) {
            return text
        }
        if (text.isEmpty() || !LITERAL.matches(text) || (!text.contains(':') && text.count { it == '.' } != 3)) {
            throw IOException("not an IP address")
        }
        return InetAddress.getByName(text)
    }

    companion object {
        const val MAX_BODY = 256L
        private val LITERAL = Regex("[0-9A-Fa-f:.]+")
    }
}
