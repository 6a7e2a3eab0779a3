/* Stand-in for Compose's slot-table Anchor: a group location that moves with the group. */
package unnamed

class Anchor(@JvmField var location: Int)
