/*
 * Stand-in for kotlinx.coroutines' AbortFlowException: thrown by a collector to stop its upstream.
 */
package unnamed

import java.util.concurrent.CancellationException

class FlowAbortedException(@JvmField val owner: Any?) : CancellationException("Flow was aborted, no more elements needed")
