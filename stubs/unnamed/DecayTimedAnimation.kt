/* Stand-in for Compose's DecayAnimation: a value that keeps its place while the decay runs (nothing moves here). */
package unnamed

class DecayTimedAnimation(
    private val spec: DecaySpec,
    private val converter: TwoWayConverter,
    private val initialValue: Any?,
    private val initialVelocity: AnimationVector
) : TimedAnimation {
    override fun valueAt(playTimeNanos: Long): Any? = initialValue

    override fun velocityVectorAt(playTimeNanos: Long): AnimationVector = initialVelocity.newVector()

    override fun converter(): TwoWayConverter = converter

    override fun targetValue(): Any? = initialValue

    override fun isInfinite(): Boolean = false

    override fun durationNanos(): Long = spec.durationNanos(initialValue, initialVelocity)
}
