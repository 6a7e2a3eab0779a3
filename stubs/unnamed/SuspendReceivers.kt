/*
 * Stand-ins for the receivers of TaskLambda's library tags that nothing creates (4, 6, 10, 13,
 * 14, 15, 21, 25, 26 and the rest): each makes one suspending call, its continuation passed by
 * hand.
 */
package unnamed

import kotlin.coroutines.Continuation

interface RefreshModel {
    fun refresh(continuation: Continuation<Any?>): Any?
}

interface RepositoryOwner {
    val repository: Repository

    interface Repository {
        val source: Source
    }

    interface Source {
        fun prepare(continuation: Continuation<Any?>): Any?
    }
}

interface ConnectionHolder {
    val connection: Connection

    interface Connection {
        fun connect(continuation: Continuation<Any?>): Any?
    }
}

interface GlanceSessionStarter {
    fun startSession(continuation: Continuation<Any?>): Any?
}

interface DataRepository {
    val source: Source

    interface Source {
        fun execute(continuation: Continuation<Any?>): Any?
    }
}

interface UpdateTask {
    fun run(continuation: Continuation<Any?>): Any?
}

interface PendingResult : Awaitable

interface PendingCall : Awaitable

interface SyncModel {
    fun sync(continuation: Continuation<Any?>): Any?
}

interface StartupTask {
    fun run(continuation: Continuation<Any?>): Any?
}
