/* Stand-in for Material3's ColorSchemeKeyTokens: the name of one colour role of a scheme. */
package unnamed

data class ColorSchemeKey(@JvmField val name: String)
