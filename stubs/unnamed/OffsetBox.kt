/*
 * Stand-in for a holder of a packed IntOffset.
 */
package unnamed

class OffsetBox(@JvmField val offset: Long)
