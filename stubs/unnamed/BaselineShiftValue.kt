/* Stand-in for Compose's BaselineShift. */
package unnamed

data class BaselineShiftValue(@JvmField val value: Float)
