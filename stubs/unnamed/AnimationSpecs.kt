/*
 * Stand-in for Compose animation's tween() with its defaults.
 */
package unnamed

object AnimationSpecs {
    @JvmStatic
    fun defaultTween(): Any = Any()
}
