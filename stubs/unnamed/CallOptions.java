/*
 * Stand-in for an OkHttp call-side type that one constructor of NetworkQrEncoder takes (its second
 * argument only).
 */
package unnamed;

public final class CallOptions {
}
