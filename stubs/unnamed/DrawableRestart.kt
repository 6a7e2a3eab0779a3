/* Stand-in for the restart lambda of a drawable image (the composer here restarts nothing). */
package unnamed

import android.graphics.drawable.Drawable

class DrawableRestart(kind: Byte, changed: Int, policy: EqualityPolicy, drawable: Drawable?)
