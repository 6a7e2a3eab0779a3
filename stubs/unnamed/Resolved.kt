/*
 * Stand-in for a LoadController's loaded state.
 */
package unnamed

class Resolved(@JvmField val value: Any?)
