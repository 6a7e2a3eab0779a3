/*
 * Stand-in for Compose animation's AnimatedContentTransitionScope: slide transitions towards an
 * edge, combined with plus; nothing is animated here.
 */
package unnamed

class TransitionScope {
    fun slideInto(direction: Int, spec: Any?, offset: Any?): Transition = Transition()

    fun slideOutOf(direction: Int, spec: Any?, offset: Any?): Transition = Transition()

    /** Stands for EnterTransition / ExitTransition. */
    class Transition {
        fun plus(other: Transition): Transition = this
    }
}
