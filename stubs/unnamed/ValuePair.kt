/*
 * Stand-in for kotlin.Pair under a shrunk name (first, second).
 */
package unnamed

data class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
