/* Stand-in for Compose's MotionDurationScale: a context element scaling animation durations. */
package unnamed

import kotlin.coroutines.CoroutineContext

interface DurationScale : CoroutineContext.Element {
    fun scaleFactor(): Float

    override val key: CoroutineContext.Key<*> get() = MotionKeys.durationScale
}
