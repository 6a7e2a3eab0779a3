/* Stand-in for a merged draw-with-cache lambda (kind byte): a shape filled with a supplied colour; nothing is drawn here. */
package unnamed

class DrawBlock(@JvmField val shape: OutlineShape?, @JvmField val color: ColorSupplier, @JvmField val kind: Byte)
