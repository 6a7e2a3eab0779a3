/* Stand-in for Compose's TextMotion, of which callers use the default. */
package unnamed

class TextMotionValue {
    companion object {
        @JvmField val DEFAULT = TextMotionValue()
    }
}
