/* Stand-in for Compose's AnimationVectorN: its components in a float array. */
package unnamed

class AnimVector(private val values: FloatArray) : AnimationVector() {
    override fun size(): Int = values.size

    override fun get(index: Int): Float = values[index]

    override fun set(index: Int, value: Float) {
        values[index] = value
    }

    override fun newVector(): AnimVector = AnimVector(FloatArray(values.size))
}
