/* Stand-in for androidx.tracing's TraceApi29Impl: whether tracing is on. */
package unnamed

import android.os.Trace

object TraceApi29 {
    @JvmStatic
    fun isEnabled(): Boolean = Trace.isEnabled()
}
