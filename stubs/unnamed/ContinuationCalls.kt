/*
 * Stand-in for the compiled form of kotlinx.coroutines' suspend calls (Flow.collect,
 * FlowCollector.emit, Job.join, SendChannel.send, Deferred.await) as decompiled state machines
 * make them: with the
 * continuation passed by hand. Each starts the real call and gives its value or the suspension
 * marker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.SendChannel

@Suppress("UNCHECKED_CAST")
private fun callWith(continuation: Continuation<*>, body: suspend () -> Any?): Any? =
    body.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

fun Flow.collect(collector: FlowCollector, continuation: Continuation<*>): Any? = callWith(continuation) { collect(collector) }

fun FlowCollector.emit(value: Any?, continuation: Continuation<*>): Any? = callWith(continuation) { emit(value) }

fun Job.join(continuation: Continuation<*>): Any? = callWith(continuation) { join() }

fun SendChannel<Any?>.send(continuation: Continuation<*>, value: Any?): Any? = callWith(continuation) { send(value) }

fun Deferred<*>.await(continuation: Continuation<*>): Any? = callWith(continuation) { await() }

/** StateFlow.getValue() as compiled code reads a state flow's value. */
fun StateFlow<*>.getValue(): Any? = value
