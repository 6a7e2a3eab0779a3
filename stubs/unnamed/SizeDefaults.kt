/* Stand-in for a library size default (in dp) of a drawable image. */
package unnamed

object SizeDefaults {
    @JvmField val DEFAULT_SIZE: Float = 24f
}
