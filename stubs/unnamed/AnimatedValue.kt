/*
 * Stand-in for Compose's Animatable as TaskLambda tags 17 and 24 (nothing creates them) move it:
 * the holders of one, its spring spec, and animateTo with the continuation passed by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

interface AnimatedValue {
    fun animateTo(continuation: Continuation<Any?>, target: Float): Any?
}

interface AnimatedItem {
    val offset: Any?
}

interface AnimatedBox {
    val animator: AnimatedValue
}

class SpringConfig(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Float)

object AnimationSpecs {
    @JvmStatic
    fun springDefault(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float, mask: Int): SpringConfig =
        SpringConfig(dampingRatio, stiffness, visibilityThreshold)

    /** tween() with its defaults; nothing is animated here. */
    @JvmStatic
    fun defaultTween(): Any = Any()
}
