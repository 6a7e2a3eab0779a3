/*
 * Runs one of two suspendable gesture steps chosen by tag. Tag 0 waits for a long press from a
 * DragGesture's start time and classifies the outcome as Drag, Up or Cancel. Tag 1 waits for a
 * pointer event whose uptime is at least 40 ms after a given event and returns it. invoke runs a
 * fresh copy made by create, which stores the receiver scope in it. invokeSuspend sets started
 * before each suspending call, so a later resume skips setup and continues with the delivered
 * result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * tag selects the branch. argument is a DragGesture for tag 0 and a PointerEvent for tag 1.
 * startTime is the long-press start time for tag 0 and the stored uptime threshold for tag 1.
 */
class GestureDragCoroutine private constructor(
    private val tag: Byte,
    private var startTime: Long,
    private val argument: Any,
    completion: Continuation<Any?>?
) : RestrictedCoroutineBlock(2, completion), ComposeFunction {
    /**
     * Set just before a call that may suspend. When true, invokeSuspend treats result as the value
     * that call resumed with instead of starting over.
     */
    private var started: Boolean = false
    private var scope: Any? = null

    constructor(startTime: Long, gesture: DragGesture, completion: Continuation<*>?) :
        this(0, startTime, gesture, completion as Continuation<Any?>?)

    override fun invoke(value: Any?, completion: Any?): Any? {
        val scopeValue = value as CoroutineScope
        val continuation = completion as Continuation<Any?>
        // Runs on a fresh instance from create, so each invocation starts with started false and
        // its own scope.
        return (create(continuation, scopeValue) as GestureDragCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>?, value: Any?): Continuation<*> {
        // The copy keeps this instance's tag and argument. A tag 1 copy starts with startTime 0
        // because its threshold is computed on the first run.
        return when (tag.toInt()) {
            0 -> GestureDragCoroutine(startTime, argument as DragGesture, completion).also {
                it.scope = value
            }
            else -> GestureDragCoroutine(argument as PointerEvent, completion).also {
                it.scope = value
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var resultValue: Any? = null
        val suspended = COROUTINE_SUSPENDED
        when (tag.toInt()) {
            0 -> {
                val gesture = argument as DragGesture
                var value = result
                if (started) {
                    if (!started) {
                        ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        return resultValue
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val k = startTime
                    val dispatcher = LambdaDispatcher(gesture, 8)
                    started = true
                    // If this suspends, the long-press result later comes back through resume into
                    // invokeSuspend, where started is already true.
                    val pending = LongPressDetector.awaitLongPress(scope as CoroutineScope, k, dispatcher, this)
                    if (pending === suspended) {
                        return suspended
                    }
                    value = pending
                }
                // A change arrived and the offset is not the unspecified (NaN, NaN) marker
                if (value != null && (gesture.offset and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    resultValue = GestureResult.Drag
                } else {
                    // No drag: only the first change of the scope's last event is checked. An up
                    // change is consumed and reported as Up, and anything else as Cancel.
                    val event = Lists.first((scope as CoroutineScope).owner.lastEvent.changes) as PointerEvent
                    if (Modifiers.changedToUp(event)) {
                        event.consume()
                        resultValue = GestureResult.Up
                    } else {
                        resultValue = GestureResult.Cancel
                    }
                }
                return resultValue
            }
            else -> {
                val event: PointerEvent
                val k: Long
                if (started) {
                    if (!started) {
                        ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                        return resultValue
                    }
                    k = startTime
                    Results.throwOnFailure(result)
                    event = result as PointerEvent
                    // On resume, an event at or past the stored threshold ends the wait at once.
                    // An earlier event falls into the loop below.
                    if (event.uptime >= k) {
                        return event
                    }
                } else {
                    Results.throwOnFailure(result)
                    (scope as CoroutineScope).configuration()
                    // Wait for an event at least 40 ms after the initial one
                    k = 40L + (argument as PointerEvent).uptime
                }
                // Loops until an event reaches the threshold. For example, an initial uptime of
                // 1000 gives a threshold of 1040, so events at 1010 and 1030 are skipped and one
                // at 1040 is returned. startTime and started are stored before each await so that
                // a resumed call can rebuild the threshold.
                var current = k
                var last: PointerEvent
                do {
                    startTime = current
                    started = true
                    val next = Delays.awaitNext(scope as CoroutineScope, this, 3)
                    if (next === suspended) {
                        return suspended
                    }
                    last = next as PointerEvent
                } while (last.uptime < current)
                resultValue = last
                return resultValue
            }
        }
    }

    constructor(argument: PointerEvent, completion: Continuation<*>?) :
        this(1, 0L, argument, completion as Continuation<Any?>?)
}
