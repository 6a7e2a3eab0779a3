/* Stand-in for Compose UI's NodeChain: the outermost coordinator of a layout node. */
package unnamed

class HitChain(@JvmField val outer: HitCoordinator)
