package unnamed

import kotlinx.coroutines.CompletableDeferred

/**
 * A keep-open session's job as TaskLambda tags 16 and 23 keep it, by session id
 * (KeepOpenService.keepOpenJobs): [done] completes once its session has stopped or is idle.
 */
class KeepOpenJob {
    @JvmField
    val done = CompletableDeferred<Unit>()
}

/** A keep-open session as tag 16 reads it: its status. */
class SessionEntry(@JvmField val session: Session) {
    class Session(@JvmField val status: SessionStatus)
}

sealed class SessionStatus {
    object Idle : SessionStatus()

    object Starting : SessionStatus()

    class Running : SessionStatus()

    object Stopped : SessionStatus()
}
