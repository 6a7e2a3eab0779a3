/*
 * Stand-in for OkHttp's Request as an exchange reads it: its headers (okhttp3.Headers).
 */
package unnamed;

public final class Request {
    public final okhttp3.Headers headers;

    public Request(okhttp3.Headers headers) {
        this.headers = headers;
    }
}
