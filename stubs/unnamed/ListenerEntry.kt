/*
 * Stand-in for a listener registration: the callback and the event source it listens to.
 */
package unnamed

class ListenerEntry(@JvmField val source: EventSource, @JvmField val callback: Any?)
