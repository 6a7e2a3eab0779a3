package unnamed

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * The pieces that TaggedWorker.scheduleNotification reads to pick a keep-open or a timed alert
 * after a knock.
 */
interface SettingsRepository {
    val settings: Flow<NotificationSettings>
}

class NotificationSettings(@JvmField val enabled: Boolean)

interface NotificationScheduler {
    val environment: NotificationEnvironment
    fun schedule(alert: ScheduledAlert): Boolean
}

class NotificationEnvironment(@JvmField val context: Context, @JvmField val notifications: NotificationChannels)

class NotificationChannels(@JvmField val manager: NotificationManager)

class NotificationRequest(@JvmField val entry: AlertEntry)

class AlertEntry(@JvmField val record: AlertRecord)

/** A sent knock: its id, how long its access lasts ([type]), its category and payload. */
class AlertRecord(@JvmField val id: Long, @JvmField val type: AlertTiming?, @JvmField val category: Any?, @JvmField val payload: AlertPayload)

class AlertPayload(@JvmField val value: Any?)

/** [delay] seconds until the access closes; [keepOpen] when the knock may be repeated. */
class AlertTiming(@JvmField val delay: Int?, @JvmField val keepOpen: Boolean)

object AlertTimings {
    @JvmStatic
    fun timingFor(type: AlertTiming?): AlertTiming? = type
}

/** The category of a record that has none of its own. */
class DefaultCategory private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultCategory()
    }
}

/** A payload value that stands for nothing chosen yet. */
class PlaceholderValue

interface ScheduledAlert

class KeepOpenAlert(@JvmField val entry: AlertEntry, @JvmField val delay: Int) : ScheduledAlert

class TimedAlert(@JvmField val id: Long, @JvmField val delay: Int) : ScheduledAlert

enum class ScheduleResult { SCHEDULED, NONE, NOTIFICATIONS_BLOCKED, KEEP_OPEN_UNAVAILABLE }
