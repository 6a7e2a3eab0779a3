/* Stand-in for Compose's animation specs (tween, repeatable), holding what they are made of. */
package unnamed

class AnimationSpec(val durationMillis: Int, val delayMillis: Int, val easing: Any?, val iterations: Int, val base: AnimationSpec?)

object AnimationSpecs {
    @JvmStatic
    fun tween(durationMillis: Int, mask: Int, easing: Any?): AnimationSpec = AnimationSpec(durationMillis, 0, easing, 1, null)

    @JvmStatic
    fun repeatable(spec: AnimationSpec, iterations: Int): AnimationSpec = AnimationSpec(spec.durationMillis, 0, spec.easing, iterations, spec)
}
