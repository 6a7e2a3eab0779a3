package unnamed

import android.app.PendingIntent
import android.content.Intent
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

/**
 * The knocking of a session, run until its deadline: each time the default network changes (the
 * source address may have changed with it), the session's profile is knocked again and, when the
 * knock went out, the countdown notification with its Stop action is posted again.
 */
class KeepOpenKnockBlock(
    private val service: KeepOpenService,
    private val session: KeepOpenSession,
    private val sessionId: Int,
    private val host: String,
    private val seconds: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.sessions.networkChanges.collect {
            if (service.coordinator(session.request.profileId) is AutoKnockOpened) {
                val stop = Intent(service, KeepOpenService::class.java)
                    .setAction("com.example.fwknop.action.STOP_KEEP_OPEN")
                    .putExtra("session", sessionId)
                val pending = PendingIntent.getService(service, sessionId, stop, 201326592)
                service.notifications.postNotification(
                    sessionId,
                    service.notifications.buildNotification(host, seconds, pending),
                )
            }
        }
    }
}
