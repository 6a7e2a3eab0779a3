/* Stand-in for Compose's DecayAnimationSpec: how long a fling decays. */
package unnamed

interface DecaySpec {
    fun durationNanos(initialValue: Any?, initialVelocity: AnimationVector): Long
}
