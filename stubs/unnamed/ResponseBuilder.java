/*
 * Stand-in for OkHttp's Response.Builder as an exchange links itself to it.
 */
package unnamed;

public final class ResponseBuilder {
    public NetworkQrEncoder exchange;
}
