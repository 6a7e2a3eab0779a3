/* Stand-in for a task run between two optional hooks, each a suspend call with its continuation passed by hand. */
package unnamed

import kotlin.coroutines.Continuation

interface HookedTask {
    val beforeHook: Hook?
    val afterHook: Hook?

    interface Hook {
        fun run(continuation: Continuation<*>): Any?
    }
}
