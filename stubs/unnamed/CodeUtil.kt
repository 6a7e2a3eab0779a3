// Stands for the string concatenation helper that the shrinker shared between callers (a + b + c),
// and for zxing helpers kept under the same holder name: an enum switch map, and the QR data masks.
package unnamed

object CodeUtil {
    @JvmStatic
    fun concat(first: String?, second: String?, third: String?): String = "$first$second$third"

    /** The switch-map index of an enum ordinal (the identity here). */
    @JvmStatic
    fun ordinalOf(ordinal: Int): Int = ordinal

    /** The QR data mask references 0..count-1. */
    @JvmStatic
    fun maskValues(count: Int): IntArray = IntArray(count) { it }

    /** Whether QR data mask [mask] flips the module at row [i], column [j]. */
    @JvmStatic
    fun isMasked(mask: Int, i: Int, j: Int): Boolean = when (mask) {
        0 -> (i + j) % 2 == 0
        1 -> i % 2 == 0
        2 -> j % 3 == 0
        3 -> (i + j) % 3 == 0
        4 -> (i / 2 + j / 3) % 2 == 0
        5 -> i * j % 2 + i * j % 3 == 0
        6 -> (i * j % 2 + i * j % 3) % 2 == 0
        else -> ((i + j) % 2 + i * j % 3) % 2 == 0
    }
}
