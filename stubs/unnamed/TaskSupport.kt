/*
 * Stand-in for kotlinx-coroutines-play-services' Task.await(cancellationSource) under a shrunk
 * holder name: the payload type it awaits (PendingTask), awaited with the continuation by hand.
 */
package unnamed

import kotlin.coroutines.Continuation

interface PendingTask : Awaitable

object TaskSupport {
    @JvmStatic
    fun await(task: PendingTask, cancellation: Any?, continuation: Continuation<Any?>): Any? = task.await(continuation)
}
