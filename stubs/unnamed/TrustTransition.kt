/*
 * Stand-in for a library's trust-state change under its shrunk name: the state before and after.
 */
package unnamed

class TrustTransition(@JvmField val from: TrustState, @JvmField val to: TrustState)
