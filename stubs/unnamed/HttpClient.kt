// Stand-in for OkHttp's OkHttpClient under its renamed name. The calls are made by OkHttp; a
// response handler set on the builder turns each response into the value that execute returns.
package unnamed

import okhttp3.OkHttpClient

class HttpClient(builder: ClientBuilder) {
    @JvmField val okHttp: OkHttpClient = builder.okHttp.apply {
        builder.socketFactory?.let { socketFactory(it) }
        builder.dns?.let { dns(it) }
    }.build()
    @JvmField val handler: ResponseHandler? = builder.responseHandler

    constructor() : this(ClientBuilder(OkHttpClient.Builder(), null))

    fun newBuilder(): ClientBuilder = ClientBuilder(okHttp.newBuilder(), handler)

    fun newCall(request: HttpRequest): HttpCall = HttpCall(okHttp.newCall(request.toOkHttp()), handler)
}
