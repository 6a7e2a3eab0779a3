/*
 * Stand-in for an OkHttp call-side type that one constructor of NetworkQrEncoder takes (its third
 * argument only).
 */
package unnamed;

public final class CallContext {
}
