/*
 * Stand-in for a callback observing an event source.
 */
package unnamed

class ObserverCallback(@JvmField val source: EventSource, @JvmField val target: Any?)
