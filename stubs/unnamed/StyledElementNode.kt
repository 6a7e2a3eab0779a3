/* Stand-in for the library element that carries its own paint and draw style. */
package unnamed

class StyledElementNode(private val insets: PaintValue, private val surface: DrawStyleValue) : StyledElement {
    fun getInsets(): PaintValue = insets

    fun getSurface(): DrawStyleValue = surface
}
