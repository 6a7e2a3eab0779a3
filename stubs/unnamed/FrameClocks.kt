/*
 * Stand-in for Compose's MonotonicFrameClock lookup: the context's frame clock; here each frame
 * runs at once at the current time (frameClockOf). The clock as the merged suspend lambdas call it
 * (of, frameClock) is refused: nothing is drawn here, so no context carries one.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

interface FrameClock {
    fun withFrame(continuation: Continuation<Any?>, onFrame: (Long) -> Unit): Any?

    fun withFrameNanos(continuation: Continuation<Any?>, onFrame: Any): Any?
}

object FrameClocks {
    @JvmStatic
    fun frameClockOf(context: CoroutineContext): Clock = Clock

    object Clock {
        suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(System.nanoTime())
    }

    @JvmStatic
    fun of(context: CoroutineContext): FrameClock = Errors.unsupportedFrameContext()

    @JvmStatic
    fun frameClock(context: CoroutineContext): FrameClock = of(context)
}
