/*
 * Stand-in for OkHttp's Exchange.ResponseBodySource: a response body's source, its length and its
 * exchange.
 */
package unnamed;

public final class ContentStream {
    public final NetworkQrEncoder exchange;
    public final Source source;
    public final long contentLength;
    public boolean completed;

    public ContentStream(NetworkQrEncoder exchange, Source source, long contentLength, boolean completed) {
        this.exchange = exchange;
        this.source = source;
        this.contentLength = contentLength;
        this.completed = completed;
    }
}
