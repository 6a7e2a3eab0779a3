package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** What a keep-open session knocks again: the profile (by its name) and the host it opens. */
data class KnockRequest(val profileId: String, val host: String)

data class KeepOpenSession(val request: KnockRequest)

/**
 * A keep-open session's knock (KeepOpenService.sendKnock, which KnockCoroutine sends): the
 * profile knocked through the auto-knock use case, Success when it went out, else Failure with
 * the cause.
 */
class SessionKnock(private val knock: AutoKnockUseCase) {
    fun send(request: KnockRequest, policy: Any?, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = {
            when (val result = knock(request.profileId)) {
                is AutoKnockOpened -> Success(result)
                is AutoKnockFailed -> Failure(result.error)
            }
        }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/**
 * The keep-open sessions of the process, by session id (the id is also the session's
 * notification id). The app adds a session and starts [KeepOpenService] with its id and window;
 * the service removes it when the session ends. Changes of the default network are passed to the
 * running sessions through [networkChanges].
 */
@Singleton
class KeepOpenSessions @Inject constructor() {

    val byId: MutableMap<Int, KeepOpenSession> = ConcurrentHashMap()

    private val nextId = AtomicInteger(FIRST_ID)

    private val changes = MutableSharedFlow<NetworkSnapshot>(extraBufferCapacity = 8)

    val networkChanges: SharedFlow<NetworkSnapshot> get() = changes

    fun networkChanged(snapshot: NetworkSnapshot) {
        changes.tryEmit(snapshot)
    }

    /** Adds a session for [request] and starts the service on it for a window of [seconds]. */
    fun start(context: Context, request: KnockRequest, seconds: Int): Int {
        val id = nextId.getAndIncrement()
        byId[id] = KeepOpenSession(request)
        try {
            ContextCompat.startForegroundService(
                context,
                Intent(context, KeepOpenService::class.java).putExtra("session", id).putExtra("seconds", seconds),
            )
        } catch (e: IllegalStateException) {
            byId.remove(id)
            throw e
        }
        return id
    }

    private companion object {
        /** Session ids are notification ids too; they start above the auto-knock ones. */
        const val FIRST_ID = 3000
    }
}
