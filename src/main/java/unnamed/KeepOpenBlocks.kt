package unnamed

import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A session's coroutine: runs the session until its deadline (KeepOpenService.keepOpenUntilDeadline). */
class KeepOpenSessionBlock(
    private val service: KeepOpenService,
    private val sessionId: Int,
    private val session: KeepOpenSession,
    private val deadline: Deadline,
    private val seconds: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.keepOpenUntilDeadline(sessionId, session, deadline, seconds)
    }
}
