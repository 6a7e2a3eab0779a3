/*
 * Polls a status checker for a shared list of ids and shrinks that list in place until every id
 * reports done. The Ref holder lets the caller see the remaining ids after each pass or after
 * cancellation.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PendingFilterCoroutine(
    val pending: Ref.ObjectRef<List<Int>>,
    val source: StatusSource,
    val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Re-check the remaining ids once a second until none is left
        while (true) {
            val remaining = ArrayList<Int>()
            for (id in pending.element) {
                val checker = source.checker
                // Ids are checked one at a time on the checker's IO dispatcher.
                val done = withContext(checker.dispatchers.io) { checker.isDone(key, id) }
                if (!done) {
                    remaining.add(id)
                }
            }
            // The list is written back before the delay, so the caller always sees the latest
            // remainder.
            pending.element = remaining
            if (pending.element.isEmpty()) {
                return
            }
            delay(1000L)
        }
    }
}
