/*
 * Stand-in for an OkHttp call-side type that one constructor of NetworkQrEncoder takes (its first
 * argument only).
 */
package unnamed;

public final class CallTask {
}
