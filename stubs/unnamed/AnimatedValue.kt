/*
 * Stand-in for Compose's Animatable as TaskLambda tags 17 and 24 (nothing creates them) move it:
 * the holders of one, its spring spec (and the tweens of SuspendTask case 1), and animateTo with
 * the continuation passed by hand.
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

/** A tween (or a repeated one) as SuspendTask case 1 makes it: what it is made of. */
class AnimationSpec(val durationMillis: Int, val delayMillis: Int, val easing: Any?, val iterations: Int, val base: AnimationSpec?)

object AnimationSpecs {
    @JvmStatic
    fun tween(durationMillis: Int, mask: Int, easing: Any?): AnimationSpec = AnimationSpec(durationMillis, 0, easing, 1, null)

    @JvmStatic
    fun repeatable(spec: AnimationSpec, iterations: Int): AnimationSpec = AnimationSpec(spec.durationMillis, 0, spec.easing, iterations, spec)

    @JvmStatic
    fun springDefault(dampingRatio: Float, stiffness: Float, visibilityThreshold: Float, mask: Int): SpringConfig =
        SpringConfig(dampingRatio, stiffness, visibilityThreshold)

    /** tween() with its defaults; nothing is animated here. */
    @JvmStatic
    fun defaultTween(): Any = Any()
}
