/* Stand-in for Compose's SpringSpec: a damping ratio, a stiffness and a visibility threshold. */
package unnamed

class SpringAnimSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val threshold: Any?) : AnimSpec {
    /** Nothing animates here: the spring ends at once. */
    override fun durationNanos(): Long = 0L
}
