/* Stand-in for Compose's LocalTextSelectionColors, written as its default object. */
package unnamed

object SelectionColorLocals {
    @JvmField val LOCAL_SELECTION_COLORS: Any = SelectionColors(ColorValue.TRANSPARENT, ColorValue.TRANSPARENT)
}
