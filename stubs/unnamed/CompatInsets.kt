// Stands for androidx.core.graphics.Insets: wraps the real one made from the platform insets.
package unnamed

import android.graphics.Insets

class CompatInsets(@JvmField val insets: androidx.core.graphics.Insets) {
    override fun toString(): String = insets.toString()

    companion object {
        @JvmStatic
        fun of(insets: Insets): CompatInsets = CompatInsets(androidx.core.graphics.Insets.toCompatInsets(insets))
    }
}
