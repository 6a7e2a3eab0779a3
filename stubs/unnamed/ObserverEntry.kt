/*
 * Stand-in for an event source's observer entry wrapping a callback.
 */
package unnamed

class ObserverEntry(@JvmField val source: EventSource, @JvmField val callback: ObserverCallback)
