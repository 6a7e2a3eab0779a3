/* Stand-in for kotlinx.coroutines' delay(millis) and Duration.toDelayMillis() under a shrunk holder name. */
package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

object Delays {
    @JvmStatic
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Whole milliseconds, a started millisecond counting as one; nothing for a negative duration. */
    @JvmStatic
    fun toDelayMillis(duration: Duration): Long = if (duration.isPositive()) (duration + 999_999L.nanoseconds).inWholeMilliseconds else 0L
}
