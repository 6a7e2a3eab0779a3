package unnamed

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.service.KeepOpenService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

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
class KeepOpenSessions @Inject constructor(private val settings: SessionController) {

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
        ContextCompat.startForegroundService(
            context,
            Intent(context, KeepOpenService::class.java).putExtra("session", id).putExtra("seconds", seconds),
        )
        return id
    }

    /**
     * After a knock of [config] that opened [host]: TaggedWorker.scheduleNotification decides from
     * the profile's access (its timeout and keep-open) and the notifications setting and permission
     * whether a session starts for the access window. Returns what the list must tell, else null.
     */
    suspend fun afterKnock(context: Context, config: SpaConfig, host: String): String? {
        val spec = when (val access = config.access) {
            is StandardAccess -> access.spec
            is NatAccess -> access.spec
            is LocalNatAccess -> access.spec
            is CommandAccess -> null
        }
        // A knock has no category, so nothing keeps its access from being kept open.
        val record = AlertRecord(0L, spec?.let { AlertTiming(it.timeout, it.keepOpen) }, null, AlertPayload(null))
        val repository = object : SettingsRepository {
            override val settings = this@KeepOpenSessions.settings.settingsFlow.map { NotificationSettings(it.notificationsEnabled) }
        }
        val scheduler = object : NotificationScheduler {
            override val environment = NotificationEnvironment(context, NotificationChannels(context.getSystemService(NotificationManager::class.java)!!))

            // Only a keep-open session can be scheduled; it cannot when the service may not start.
            override fun schedule(alert: ScheduledAlert): Boolean = alert is KeepOpenAlert && try {
                start(context, KnockRequest(config.nickname, host), alert.delay)
                true
            } catch (e: IllegalStateException) {
                false
            }
        }
        val worker = TaggedWorker(repository, scheduler)
        val result = suspendCoroutineUninterceptedOrReturn<Any?> {
            worker.scheduleNotification(NotificationRequest(AlertEntry(record)), Resumer(it))
        }
        return when (result) {
            ScheduleResult.NOTIFICATIONS_BLOCKED -> context.getString(R.string.keep_open_needs_notifications)
            ScheduleResult.KEEP_OPEN_UNAVAILABLE -> context.getString(R.string.keep_open_unavailable)
            else -> null
        }
    }

    /** The frame that hands the decision on to the suspended caller once the settings are read. */
    private class Resumer(completion: Continuation<Any?>) : BaseContinuation(0, object : tj0 {
        override val context: CoroutineContext = completion.context

        override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
    }) {
        override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
    }

    private companion object {
        /** Session ids are notification ids too; they start above the auto-knock ones. */
        const val FIRST_ID = 3000
    }
}
