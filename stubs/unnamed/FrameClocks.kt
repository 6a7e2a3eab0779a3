/*
 * Stand-in for Compose's MonotonicFrameClock lookup (the clock of a coroutine context). Nothing is
 * drawn here, so no context carries a clock.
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
    fun of(context: CoroutineContext): FrameClock = Errors.unsupportedFrameContext()

    @JvmStatic
    fun frameClock(context: CoroutineContext): FrameClock = of(context)
}
