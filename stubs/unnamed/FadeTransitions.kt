/*
 * Stand-in for Compose animation's fadeIn / fadeOut with their defaults.
 */
package unnamed

object FadeTransitions {
    @JvmStatic
    fun fadeIn(spec: Any?, initialAlpha: Float, mask: Int): TransitionScope.Transition = TransitionScope.Transition()

    @JvmStatic
    fun fadeOut(spec: Any?, targetAlpha: Float, mask: Int): TransitionScope.Transition = TransitionScope.Transition()
}
