/* Stand-in for Compose's MonotonicFrameClock lookup: the context's frame clock; here each frame runs at once at the current time. */
package unnamed

import kotlin.coroutines.CoroutineContext

object FrameClocks {
    @JvmStatic
    fun frameClockOf(context: CoroutineContext): Clock = Clock

    object Clock {
        suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
    }
}
