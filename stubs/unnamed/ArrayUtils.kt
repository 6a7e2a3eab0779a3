/*
 * Stands for kotlin.collections' ByteArray.copyOfRange and ByteArray.plus, and IntArray.copyInto
 * (ArraysKt), renamed by
 * the shrinker.
 */
package unnamed

object ArrayUtils {
    @JvmStatic
    fun copyOfRange(array: ByteArray, from: Int, to: Int): ByteArray = array.copyOfRange(from, to)

    /** source[startIndex until endIndex] copied into destination at destinationOffset. */
    @JvmStatic
    fun copyInto(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray): IntArray =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)

    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second
}
