/*
 * Stand-in for a keyed log entry's key.
 */
package unnamed

class LogKey(@JvmField val value: Any?)
