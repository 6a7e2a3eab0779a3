/*
 * Stand-in for kotlinx.coroutines' combine(flow1, flow2, flow3, transform) as compiled code builds
 * it: the transform is a suspend lambda taking the three latest values and its continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CombineFlow(sources: Array<DataFlow>, transform: Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>, kind: Byte) :
    Flow<Any?> by combined(sources, transform)

private fun combined(sources: Array<DataFlow>, transform: Function4<Any?, Any?, Any?, Continuation<Any?>, Any?>): Flow<Any?> =
    combine<Any?, Any?, Any?, Any?>(sources[0], sources[1], sources[2]) { a: Any?, b: Any?, c: Any? ->
        suspendCoroutineUninterceptedOrReturn<Any?> { transform.invoke(a, b, c, it) }
    }
