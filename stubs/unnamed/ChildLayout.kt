/*
 * Stand-in for Compose UI's Placeable: where it was placed.
 */
package unnamed

class ChildLayout {
    @JvmField var offset: Long = 0L
}
