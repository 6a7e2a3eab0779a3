/*
 * Sends one knock request for KeepOpenService and reports whether it succeeded. invokeSuspend
 * sends the request through the service's sendKnock with structural equality. On success it posts
 * a notification for the session that carries host, port and a pending intent sending the stop
 * action back to the service, then returns true. On failure it returns false. invoke builds a
 * fresh instance with the same arguments each time, and started lets a resume skip the send.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import unnamed.SuspendLambda
import unnamed.UnaryFunction

class KnockCoroutine(
    private val service: KeepOpenService,
    private val request: KnockRequest,
    private val sessionId: Int,
    private val host: String,
    private val port: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), UnaryFunction {
    private var started: Boolean = false

    override fun invoke(completion: Any?): Any? {
        val continuation = completion as Continuation<Any?>
        return KnockCoroutine(service, request, sessionId, host, port, continuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        var continueFlag = true
        val svc = service
        if (started) {
            if (!started) {
                ErrorLog.report("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Results.throwOnFailure(value)
        } else {
            Results.throwOnFailure(value)
            val builder = svc.sendKnock
            started = true
            val policy = EqualityPolicy.STRUCTURAL_EQUALITY
            value = builder.send(request, policy, this)
            if (value === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // Returns true after posting on Success and false on Failure. A null or other outcome
        // returns null after the no-match warning.
        val knock = value as Outcome?
        if (knock != null) {
            if (knock is Failure) {
                ClassRefs.of(knock.error!!.javaClass).simpleName
                continueFlag = false
                return continueFlag
            }
            if (knock is Success) {
                val notifier = svc.notifications
                val notifications = svc.notifications
                val intent = Intent(svc, KeepOpenService::class.java)
                    .setAction("com.example.fwknop.action.STOP_KEEP_OPEN")
                val session = sessionId
                // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                val pending = PendingIntent.getService(svc, session, intent.putExtra("session", session), 201326592)
                notifier.postNotification(session, notifications.buildNotification(host, port, pending))
                return continueFlag
            }
        }
        WarningLog.noWhenBranchMatched()
        return null
    }
}
