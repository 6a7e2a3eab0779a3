/*
 * Stand-in for Compose UI's NodeCoordinator.HitTestSource (how a hit test walks one kind of node):
 * the node kind, the hit test of a child layout node, whether its children are tested, and whether
 * a node takes events outside its bounds.
 */
package unnamed

interface EventHandler {
    val priority: Int

    fun dispatchEvent(x: HitNode, l: Long, ni: ProjectionProfile, i: Int, z: Boolean)

    fun isBlocked(x: HitNode): Boolean

    fun accepts(o: ProjectionProfile?, x: HitNode?): Boolean
}
