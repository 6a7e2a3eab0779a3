// Stand-in for OkHttp's Call under its renamed name: runs the request through OkHttp and hands the
// response to the client's response handler (the body text when there is none).
package unnamed

import okhttp3.Call

class HttpCall(private val call: Call, private val handler: ResponseHandler?) {
    // The call state that OkHttp's exchange reads and sets (NetworkQrEncoder's exchange branches).
    @JvmField var eventListener = CallEventListener()
    @JvmField var timeout = CallTimeout()
    @JvmField var timeoutExited = false
    @JvmField var exchange: NetworkQrEncoder? = null
    @JvmField var requestBodyOpen = false
    @JvmField var responseBodyOpen = false
    @JvmField var closed = false
    @JvmField var expectingExchange = false

    /** The exchange's end on the sides that finished: its bodies are closed; the failure passes on. */
    fun exchangeDone(
        exchange: NetworkQrEncoder, requestDone: Boolean, responseDone: Boolean, responseBodyDone: Boolean, requestBodyDone: Boolean, e: java.io.IOException?
    ): java.io.IOException? {
        synchronized(this) {
            if (requestDone || requestBodyDone) requestBodyOpen = false
            if (responseDone || responseBodyDone) responseBodyOpen = false
            if (!requestBodyOpen && !responseBodyOpen) this.exchange = null
        }
        return e
    }

    fun execute(): Any? = call.execute().use { response ->
        if (handler != null) handler.handle(response) else response.body?.string()
    }

    fun cancel() {
        call.cancel()
    }
}
