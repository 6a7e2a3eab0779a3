/*
 * Stand-in for OkHttp's ExchangeCodec: the connection it runs on, a response's body length and
 * source, and the response headers read.
 */
package unnamed;

public interface Exchange {
    Connection connection();

    long contentLength(Request request);

    Source openBody(Request request);

    ResponseBuilder readHeaders() throws java.io.IOException;
}
