/* Stand-in for kotlinx.coroutines' FlowCollector.emitAll, called with its continuation by hand, and Flow.map. */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object FlowOps {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun emitAll(collector: FlowCollector, flow: Flow, continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { collector.emitAll(flow) }
        return body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    /** MutableStateFlow.asStateFlow(), as the shrunk ValueFlow. */
    @JvmStatic
    fun readOnly(flow: kotlinx.coroutines.flow.MutableStateFlow<Any?>): ValueFlow =
        object : ValueFlow, kotlinx.coroutines.flow.StateFlow<Any?> by flow {}

    /** Flow.stateIn(scope, started, initialValue), as the shrunk ValueFlow. */
    @JvmStatic
    fun stateIn(flow: kotlinx.coroutines.flow.Flow<Any?>, scope: kotlinx.coroutines.CoroutineScope, policy: SharingPolicy, initial: Any?): ValueFlow =
        object : ValueFlow, kotlinx.coroutines.flow.StateFlow<Any?> by flow.stateIn(scope, policy.started, initial) {}

    /** Flow.map(transform), the transform a suspend lambda of the value. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun map(flow: kotlinx.coroutines.flow.Flow<*>, transform: Any): Flow =
        flow.map { (transform as suspend (Any?) -> Any?)(it) }
}
