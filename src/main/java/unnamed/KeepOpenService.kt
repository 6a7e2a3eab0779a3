package unnamed

import android.app.NotificationManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.map

/** What starting keep-open after a knock gave, with what the user is told of it. */
enum class KeepOpenResult(val notice: ConnectionNotice?) {
    STARTED(null),
    NOT_NEEDED(null),
    NEEDS_NOTIFICATIONS(ConnectionNotice.KEEP_OPEN_NEEDS_NOTIFICATIONS),
    UNAVAILABLE(ConnectionNotice.KEEP_OPEN_UNAVAILABLE),
}

/**
 * The connect flow's keep-open starter: after a knock, TaggedWorker.scheduleNotification decides
 * from the profile's access (its timeout and keep-open) and the notifications setting and
 * permission whether a session of [sessions] starts for the access window.
 */
class KeepOpenService @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sessions: KeepOpenSessions,
    private val settings: SessionController,
) {
    suspend fun start(outcome: ConnectionOutcome): KeepOpenResult = start(outcome.connection.server, outcome.detail.host)

    suspend fun start(config: SpaConfig, host: String): KeepOpenResult {
        val spec = when (val access = config.access) {
            is StandardAccess -> access.spec
            is NatAccess -> access.spec
            is LocalNatAccess -> access.spec
            is CommandAccess -> null
        }
        // A knock has no category, so nothing keeps its access from being kept open.
        val record = AlertRecord(0L, spec?.let { AlertTiming(it.timeout, it.keepOpen) }, null, AlertPayload(null))
        val repository = object : SettingsRepository {
            override val settings = this@KeepOpenService.settings.settingsFlow.map { NotificationSettings(it.notificationsEnabled) }
        }
        val scheduler = object : NotificationScheduler {
            override val environment = NotificationEnvironment(context, NotificationChannels(context.getSystemService(NotificationManager::class.java)!!))

            // Only a keep-open session can be scheduled; it cannot when the service may not start.
            override fun schedule(alert: ScheduledAlert): Boolean = alert is KeepOpenAlert && try {
                sessions.start(context, KnockRequest(config.nickname, host), alert.delay)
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
            ScheduleResult.SCHEDULED -> KeepOpenResult.STARTED
            ScheduleResult.NOTIFICATIONS_BLOCKED -> KeepOpenResult.NEEDS_NOTIFICATIONS
            ScheduleResult.KEEP_OPEN_UNAVAILABLE -> KeepOpenResult.UNAVAILABLE
            else -> KeepOpenResult.NOT_NEEDED
        }
    }

    /** The frame that hands the decision on to the suspended caller once the settings are read. */
    private class Resumer(completion: Continuation<Any?>) : BaseContinuation(0, object : tj0 {
        override val context: CoroutineContext = completion.context

        override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
    }) {
        override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
    }
}
