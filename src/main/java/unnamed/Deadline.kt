package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/** A time limit, in milliseconds from the start of [runUntil]. */
class Deadline(val millis: Long) {

    /** Runs [block] until it ends or the time is up, whichever comes first. */
    suspend fun runUntil(block: suspend CoroutineScope.() -> Unit) {
        withTimeoutOrNull(millis) { coroutineScope(block) }
    }
}
