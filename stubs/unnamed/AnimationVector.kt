/* Stand-in for Compose's AnimationVector: a fixed number of float components. */
package unnamed

abstract class AnimationVector {
    abstract fun size(): Int

    abstract fun get(index: Int): Float

    abstract fun set(index: Int, value: Float)

    /** Sets every component to 0. */
    fun reset() {
        for (i in 0 until size()) set(i, 0f)
    }

    abstract fun newVector(): AnimationVector
}
