/* Stand-in for Compose's BorderModifierNodeElement: a border of a width and brush around a shape (nothing is drawn here). */
package unnamed

data class BorderElement(@JvmField val width: Float, @JvmField val brush: SolidColorBrush, @JvmField val shape: OutlineShape?)
