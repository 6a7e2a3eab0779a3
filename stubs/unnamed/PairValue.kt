// Stands for kotlin.Pair (first, second).
package unnamed

data class PairValue(@JvmField val first: Any?, @JvmField val second: Any?)
