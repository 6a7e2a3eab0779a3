/*
 * Stands for kotlin.collections' ByteArray.copyOfRange and ByteArray.plus (ArraysKt), renamed by
 * the shrinker.
 */
package unnamed

object ArrayUtils {
    @JvmStatic
    fun copyOfRange(array: ByteArray, from: Int, to: Int): ByteArray = array.copyOfRange(from, to)

    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second
}
