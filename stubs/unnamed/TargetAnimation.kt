/* Stand-in for Compose's TargetBasedAnimation: from a value to a target under a spec; here it reaches the target at the end of the spec's duration. */
package unnamed

class TargetAnimation(
    private val spec: AnimSpec,
    private val converter: TwoWayConverter,
    private val initialValue: Any?,
    private val target: Any?,
    initialVelocity: AnimationVector?
) : TimedAnimation {
    private val velocity: AnimationVector = (converter.toVector(target) as AnimationVector).newVector()

    override fun valueAt(playTimeNanos: Long): Any? = if (isFinishedAt(playTimeNanos)) target else initialValue

    override fun velocityVectorAt(playTimeNanos: Long): AnimationVector = velocity

    override fun converter(): TwoWayConverter = converter

    override fun targetValue(): Any? = target

    override fun isInfinite(): Boolean = false

    override fun durationNanos(): Long = spec.durationNanos()
}
