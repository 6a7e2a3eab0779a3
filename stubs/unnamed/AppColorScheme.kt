/* Stand-in for Material3's ColorScheme: its colours by role, and the text-field colours cached on it. */
package unnamed

class AppColorScheme {
    @JvmField val colors: MutableMap<ColorSchemeKey, Long> = HashMap()

    @JvmField var cachedInputFieldColors: InputFieldColors? = null
}
