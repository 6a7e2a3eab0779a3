/*
 * Stand-in for OkHttp's RealResponseBody: content type, length and source.
 */
package unnamed;

public final class ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final BufferedSourceAdapter source;

    public ResponseBody(String contentType, long contentLength, BufferedSourceAdapter source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }
}
