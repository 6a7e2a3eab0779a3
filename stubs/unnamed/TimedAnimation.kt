/* Stand-in for Compose's Animation: value and velocity at a play time, its target, length and end. */
package unnamed

interface TimedAnimation {
    fun valueAt(playTimeNanos: Long): Any?

    fun velocityVectorAt(playTimeNanos: Long): AnimationVector

    fun converter(): TwoWayConverter

    fun targetValue(): Any?

    fun isInfinite(): Boolean

    fun durationNanos(): Long

    fun isFinishedAt(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos()
}
