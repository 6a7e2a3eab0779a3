/*
 * Stand-in for a shrunk holder of library constants: kotlin's Intrinsics.areEqual and Material3's
 * colour-scheme tokens of the text field (each a key that ColorSchemes reads from a scheme).
 */
package unnamed

object Shared {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second

    @JvmField val FOCUS_INPUT_COLOR = ColorSchemeKey("FOCUS_INPUT_COLOR")
    @JvmField val INPUT_COLOR = ColorSchemeKey("INPUT_COLOR")
    @JvmField val DISABLED_INPUT_COLOR = ColorSchemeKey("DISABLED_INPUT_COLOR")
    @JvmField val ERROR_INPUT_COLOR = ColorSchemeKey("ERROR_INPUT_COLOR")
    @JvmField val CARET_COLOR = ColorSchemeKey("CARET_COLOR")
    @JvmField val ERROR_FOCUS_CARET_COLOR = ColorSchemeKey("ERROR_FOCUS_CARET_COLOR")
    @JvmField val FOCUS_ACTIVE_INDICATOR_COLOR = ColorSchemeKey("FOCUS_ACTIVE_INDICATOR_COLOR")
    @JvmField val ACTIVE_INDICATOR_COLOR = ColorSchemeKey("ACTIVE_INDICATOR_COLOR")
    @JvmField val DISABLED_ACTIVE_INDICATOR_COLOR = ColorSchemeKey("DISABLED_ACTIVE_INDICATOR_COLOR")
    @JvmField val ERROR_ACTIVE_INDICATOR_COLOR = ColorSchemeKey("ERROR_ACTIVE_INDICATOR_COLOR")
    @JvmField val FOCUS_LEADING_ICON_COLOR = ColorSchemeKey("FOCUS_LEADING_ICON_COLOR")
    @JvmField val LEADING_ICON_COLOR = ColorSchemeKey("LEADING_ICON_COLOR")
    @JvmField val DISABLED_LEADING_ICON_COLOR = ColorSchemeKey("DISABLED_LEADING_ICON_COLOR")
    @JvmField val ERROR_LEADING_ICON_COLOR = ColorSchemeKey("ERROR_LEADING_ICON_COLOR")
    @JvmField val FOCUS_TRAILING_ICON_COLOR = ColorSchemeKey("FOCUS_TRAILING_ICON_COLOR")
    @JvmField val TRAILING_ICON_COLOR = ColorSchemeKey("TRAILING_ICON_COLOR")
    @JvmField val DISABLED_TRAILING_ICON_COLOR = ColorSchemeKey("DISABLED_TRAILING_ICON_COLOR")
    @JvmField val ERROR_TRAILING_ICON_COLOR = ColorSchemeKey("ERROR_TRAILING_ICON_COLOR")
    @JvmField val FOCUS_LABEL_COLOR = ColorSchemeKey("FOCUS_LABEL_COLOR")
    @JvmField val LABEL_COLOR = ColorSchemeKey("LABEL_COLOR")
    @JvmField val DISABLED_LABEL_COLOR = ColorSchemeKey("DISABLED_LABEL_COLOR")
    @JvmField val ERROR_LABEL_COLOR = ColorSchemeKey("ERROR_LABEL_COLOR")
    @JvmField val INPUT_PLACEHOLDER_COLOR = ColorSchemeKey("INPUT_PLACEHOLDER_COLOR")
    @JvmField val FOCUS_SUPPORTING_COLOR = ColorSchemeKey("FOCUS_SUPPORTING_COLOR")
    @JvmField val SUPPORTING_COLOR = ColorSchemeKey("SUPPORTING_COLOR")
    @JvmField val DISABLED_SUPPORTING_COLOR = ColorSchemeKey("DISABLED_SUPPORTING_COLOR")
    @JvmField val ERROR_SUPPORTING_COLOR = ColorSchemeKey("ERROR_SUPPORTING_COLOR")
    @JvmField val INPUT_PREFIX_COLOR = ColorSchemeKey("INPUT_PREFIX_COLOR")
    @JvmField val INPUT_SUFFIX_COLOR = ColorSchemeKey("INPUT_SUFFIX_COLOR")
}
