/* Stand-in for Compose's Shadow, of which callers use the default. */
package unnamed

class ShadowValue {
    companion object {
        @JvmField val DEFAULT = ShadowValue()
    }
}
