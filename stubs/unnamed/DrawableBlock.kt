/* Stand-in for a merged draw lambda (kind byte) that draws a Drawable; nothing is drawn here. */
package unnamed

import android.graphics.drawable.Drawable

class DrawableBlock(@JvmField val drawable: Drawable?, @JvmField val kind: Byte) : DrawCallback
