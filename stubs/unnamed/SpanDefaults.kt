/* Stand-in for Compose's span style defaults: foreground, font size, letter spacing (packed sizes) and background. */
package unnamed

object SpanDefaults {
    @JvmField val foreground: Any? = ColorValue(0xFF000000L)
    @JvmField val fontSize: Long = 0x100000000L or 14f.toRawBits().toLong()
    @JvmField val letterSpacing: Long = 0x100000000L
    @JvmField val background: Long = ColorValue.TRANSPARENT
}
