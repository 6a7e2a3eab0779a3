// Stand-in for OkHttp's Call under its renamed name: runs the request through OkHttp and hands the
// response to the client's response handler (the body text when there is none).
package unnamed

import okhttp3.Call

class HttpCall(private val call: Call, private val handler: ResponseHandler?) {

    fun execute(): Any? = call.execute().use { response ->
        if (handler != null) handler.handle(response) else response.body?.string()
    }

    fun cancel() {
        call.cancel()
    }
}
