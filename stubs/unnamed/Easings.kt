/* Stand-in for Compose easing curves: the fraction of an animation done at each fraction of its time. */
package unnamed

object Easings {
    @JvmField
    val loopEasing: (Float) -> Float = { it }

    @JvmField
    val oneShotEasing: (Float) -> Float = { it }
}
