/*
 * Stand-in for Compose UI's Placeable.PlacementScope: places a child at an offset.
 */
package unnamed

open class PlacementContext {
    companion object {
        @JvmStatic
        fun place(scope: PlacementContext, child: ChildLayout, offset: Long) {
            child.offset = offset
        }
    }
}
