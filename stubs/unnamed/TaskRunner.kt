/* Stand-in for the runner of a HookedTask's body, a suspend call with its continuation passed by hand. */
package unnamed

import kotlin.coroutines.Continuation

interface TaskRunner {
    fun execute(task: HookedTask, continuation: Continuation<*>): Any?
}
