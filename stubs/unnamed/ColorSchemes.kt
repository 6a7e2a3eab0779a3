/* Stand-in for Material3's ColorSchemeKt: the local colour scheme and a scheme's colour for a token. */
package unnamed

object ColorSchemes {
    /** The local's default object: a scheme without colours. */
    @JvmField val LOCAL_COLOR_SCHEME: Any = AppColorScheme()

    @JvmStatic
    fun fromToken(scheme: AppColorScheme, key: ColorSchemeKey): Long = scheme.colors[key] ?: ColorValue.TRANSPARENT
}
