/*
 * Stand-ins for the kotlinx.coroutines flow operators that the auto-knock monitor (MergedSuspendLambda
 * kind 6) builds by hand: callbackFlow with its buffer, buffer, debounce, scan, the operator flows
 * (FlowOperators: kind 1 distinctUntilChanged; the others pass each value on), and the helpers the
 * chain calls (CoroutineOps). Each hands on to kotlinx.coroutines.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.scan

enum class BufferOverflowMode(@JvmField val overflow: BufferOverflow) {
    SUSPEND(BufferOverflow.SUSPEND), DROP_OLDEST(BufferOverflow.DROP_OLDEST), DROP_LATEST(BufferOverflow.DROP_LATEST)
}

/** callbackFlow(block) with its context, capacity and overflow; block is the producer's suspend lambda. */
@Suppress("UNCHECKED_CAST")
class CallbackFlow(block: Any, context: CoroutineContext, capacity: Int, overflow: BufferOverflowMode) :
    Flow by callbackFlow<Any?>({ (block as suspend ProducerScope<Any?>.() -> Unit)(this) }).buffer(capacity, overflow.overflow).flowOn(context)

object CoroutineOps {
    @JvmStatic
    fun buffer(flow: Flow, capacity: Int): Flow = flow.buffer(capacity)

    @JvmStatic
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds

    /** awaitCancellation() as compiled code calls it. */
    @JvmStatic
    fun awaitCancellation(continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { awaitCancellation() }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** The operator flows of the monitor's chain: kind 1 drops repeats; the others pass each value on. */
class FlowOperators(upstream: Flow, kind: Int) : Flow by (if (kind == 1) upstream.distinctUntilChanged() else upstream)

/** debounce's timeout: the same [millis] for every value. */
class DebounceLambdas(private val millis: Long, kind: Int) : (Any?) -> Long {
    override fun invoke(value: Any?): Long = millis
}

@OptIn(FlowPreview::class)
class DebounceFlow(timeout: (Any?) -> Long, upstream: Flow, completion: Continuation<Any?>?) : Flow by upstream.debounce(timeout)

object FlowFactory {
    @JvmStatic
    fun wrap(flow: Flow): Flow = flow
}

/** scan(initial, step) with the step as a suspend lambda of (accumulator, value). */
@Suppress("UNCHECKED_CAST")
class ScanFlow(initial: Any?, upstream: Flow, step: Any) :
    Flow by upstream.scan(initial, step as suspend (Any?, Any?) -> Any?)
