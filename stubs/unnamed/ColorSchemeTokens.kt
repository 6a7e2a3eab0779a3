/*
 * Stand-in for the theme colours a screen reads from LocalColors (ARGB in a long each). The
 * defaults are Material 3's baseline light scheme.
 */
package unnamed

class ColorSchemeTokens(
    @JvmField val mutedColor: Long = 0xFF49454FL,
    @JvmField val mutedTextColor: Long = 0xFF49454FL,
    @JvmField val tintColor: Long = 0xFF6750A4L,
    @JvmField val tintBackgroundColor: Long = 0xFFEADDFFL,
) {
    /** The selection controls' colours, made once from this scheme (BaseCodec.getCachedPaints). */
    @JvmField
    var cachedColors: CachedColors? = null
}
