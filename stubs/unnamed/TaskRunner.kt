/*
 * Stand-in for the runner of a HookedTask's body, a suspend call with its continuation passed by
 * hand; and, through its companion, for the runner of TaskLambda tag 20's request.
 */
package unnamed

import kotlin.coroutines.Continuation

interface TaskRunner {
    fun execute(task: HookedTask, continuation: Continuation<*>): Any?

    companion object {
        @JvmStatic
        fun execute(request: PendingRequest, continuation: Continuation<Any?>): Any? = request
    }
}
