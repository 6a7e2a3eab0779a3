/*
 * Stand-in for a library's trust state under its shrunk name: not known yet, trusted or untrusted.
 */
package unnamed

enum class TrustState { UNKNOWN, TRUSTED, UNTRUSTED }
