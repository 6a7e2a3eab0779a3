/*
 * Stand-in for a listener host: its own listener list, or a fallback whose current host holds one.
 */
package unnamed

open class ListenerHost {
    @JvmField var listeners: ListenerList? = null
    @JvmField var fallback: FallbackOwner? = null
}
