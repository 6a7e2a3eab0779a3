/* Stand-in for Compose's SizeKt.size: the size joins the modifier chain (nothing is measured here). */
package unnamed

object LayoutModifiers {
    @JvmStatic
    fun sized(modifier: UiModifier, size: Float): UiModifier = modifier.then(DpValue(size))
}
