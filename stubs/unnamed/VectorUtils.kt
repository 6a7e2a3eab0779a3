/* Stand-in for Compose's AnimationVectorsKt.copy: a copy of a vector. */
package unnamed

object VectorUtils {
    @JvmStatic
    fun copyOf(vector: AnimationVector): AnimationVector {
        val copy = vector.newVector()
        for (i in 0 until vector.size()) copy.set(i, vector.get(i))
        return copy
    }
}
