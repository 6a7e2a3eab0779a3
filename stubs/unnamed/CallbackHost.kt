/*
 * Stand-in for a host posting runnables on its Handler.
 */
package unnamed

import android.os.Handler

class CallbackHost(@JvmField val handler: Handler)
