/*
 * Stand-in for Compose UI's Constraints (a packed long) boxed as a value.
 */
package unnamed

class ConstraintsValue(@JvmField val value: Long)
