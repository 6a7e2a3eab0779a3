/* Stand-in for Material3's MotionSchemeKt: the animation spec of a motion role. */
package unnamed

object MotionSchemes {
    @JvmStatic
    fun specFor(key: MotionSchemeKey, composer: ComposeContext): FiniteSpec = FiniteSpec(key)
}
