/*
 * Suspend lambda with two behaviours chosen by kind. Kind 0 is a flow body that emits Unit at once
 * and then again after every interval. Kind 1 waits the interval and then sends a TimeoutEvent to
 * the host's sink. invoke builds a fresh instance through create and runs it. invokeSuspend is a
 * state machine whose label marks the resume point, while receiver holds the collector or host
 * across suspensions.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class DelayedPollCoroutine private constructor(
    val kind: Byte,
    val interval: Long,
    var receiver: Any?,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * For kind 0, 1 resumes after an emit and 2 after a delay. For kind 1, 1 resumes after the
     * long delay and 2 after the 8 ms one.
     */
    var label: Byte = 0

    constructor(interval: Long, host: TimeoutHost, completion: Continuation<Any?>?) : this(1, interval, host, completion)

    constructor(interval: Long, completion: Continuation<Any?>?) : this(0, interval, null, completion)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        0 -> {
            // The polling loop only ends by suspending, so the caller always sees a suspension.
            (create(p2 as Continuation<*>, p1 as FlowCollector<Any?>) as DelayedPollCoroutine).invokeSuspend(Unit)
            COROUTINE_SUSPENDED
        }
        else -> (create(p2 as Continuation<*>, p1 as CoroutineScope) as DelayedPollCoroutine).invokeSuspend(Unit)
    }

    /**
     * The new instance copies the interval. The poller takes the passed collector as receiver,
     * while the timeout variant reuses this instance's host.
     */
    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> = when (kind.toInt()) {
        0 -> {
            val rx = DelayedPollCoroutine(interval, completion as Continuation<Any?>?)
            rx.receiver = value
            rx
        }
        else -> DelayedPollCoroutine(interval, receiver as TimeoutHost, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (kind.toInt() == 0) {
            // Emits once, then emits again after every interval.
            val collector = receiver as FlowCollector<Any?>
            Results.throwOnFailure(result)
            when (label.toInt()) {
                // Labels 0 and 2 both emit next: 0 is the first run, and 2 is a resume once a
                // delay has finished.
                0, 2 -> {
                    receiver = collector
                    label = 1
                    if (collector.emit(Unit, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> {
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The loop alternates delay and emit until either one suspends; the label saved just
            // before each call tells the resume which comes next.
            do {
                receiver = collector
                label = 2
                if (Delays.delay(Delays.toDelayMillis(interval), this) === COROUTINE_SUSPENDED) {
                    break
                }
                receiver = collector
                label = 1
            } while (collector.emit(Unit, this) !== COROUTINE_SUSPENDED)
            return COROUTINE_SUSPENDED
        }
        // Waits the interval in two steps, the last 8 ms apart, then reports the timeout.
        Results.throwOnFailure(result)
        when (label.toInt()) {
            0 -> {
                label = 1
                // Example: an interval of 1000 gives a 992 ms wait, then an 8 ms wait, for 1000 in
                // total.
                if (Delays.delay(interval - 8L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                label = 2
                if (Delays.delay(8L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                label = 2
                if (Delays.delay(8L, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            2 -> {
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val sink = (receiver as TimeoutHost).sink
        // With no sink, the timeout ends without sending anything.
        if (sink != null) {
            sink.send(EventEnvelope(TimeoutEvent(interval)))
        }
        return Unit
    }
}
