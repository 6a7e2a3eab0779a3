/* Stand-in for work that completes once the job it waits on has finished (a CompletableDeferred's complete, as compiled code calls it). */
package unnamed

import kotlin.coroutines.Continuation

interface PendingWork {
    fun complete(continuation: Continuation<Any?>): Any?
}
