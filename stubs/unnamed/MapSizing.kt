/* Stand-in for kotlin's mapCapacity: a hash capacity that holds the given number of entries. */
package unnamed

object MapSizing {
    @JvmStatic
    fun capacityFor(size: Int): Int = size + size / 3 + 1
}
