/* Stand-in for Compose's AnimationScope: the running animation's value, velocity, frame times and running flag. */
package unnamed

class AnimationFrameScope(
    initialValue: Any?,
    @JvmField val converter: TwoWayConverter,
    initialVelocity: AnimationVector,
    @JvmField var lastFrameTimeNanos: Long,
    @JvmField val targetValue: Any?,
    @JvmField val startTimeNanos: Long,
    @JvmField val onCancel: StateCallbackLambda
) {
    @JvmField val valueState = ObservableState(initialValue)
    @JvmField var velocityVector: AnimationVector = VectorUtils.copyOf(initialVelocity)
    @JvmField var finishedTimeNanos: Long = Long.MIN_VALUE
    @JvmField val isRunningState = ObservableState(true)
}
