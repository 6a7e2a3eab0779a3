/*
 * Stand-in for a view callback bound to a no-argument action.
 */
package unnamed

import android.view.View

class ViewCallbackBinding(@JvmField val view: View, @JvmField val action: ComposeScope)
