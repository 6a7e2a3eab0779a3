/* Stand-in for Compose's FiniteAnimationSpec: the motion role an animation follows. */
package unnamed

class FiniteSpec(@JvmField val key: MotionSchemeKey)
