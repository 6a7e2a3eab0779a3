/* Stand-in for Compose's LineBreak (a packed int), of which callers use the default. */
package unnamed

object LineBreakValue {
    @JvmField val DEFAULT: Int = 1
}
