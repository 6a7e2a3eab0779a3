/*
 * Stand-in for the owner a listener host falls back to: its current host.
 */
package unnamed

fun interface FallbackOwner {
    fun current(): ListenerHost
}
