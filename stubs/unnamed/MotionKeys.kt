/* Stand-in for Compose's MotionDurationScale.Key: the context key of the animation duration scale. */
package unnamed

import kotlin.coroutines.CoroutineContext

object MotionKeys {
    @JvmField val durationScale: CoroutineContext.Key<DurationScale> = object : CoroutineContext.Key<DurationScale> {}
}
