/*
 * Stand-in for Compose UI's DrawScope.drawOutline / drawRect defaults; nothing is drawn here.
 */
package unnamed

object DrawHelpers {
    @JvmStatic
    fun drawShape(scope: DrawContext, outline: ShapeOutline, style: StrokeStyle, alpha: Float, colorFilter: Any?, mask: Int) {}

    @JvmStatic
    fun drawRect(scope: DrawContext, style: StrokeStyle, topLeft: Long, size: Long, alpha: Float, colorFilter: Any?, mask: Int) {}
}
