/*
 * Dispatches one collection step by its kind byte. For kinds 0 to 2 it wraps the collector and the
 * stored transform in a StepContext and hands that to the delegate. Kind 3 runs an abortable
 * delegate and swallows only its own abort. Any other kind combines an array of runners through a
 * wrapped callback.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class SuspendStep(@JvmField val delegate: Any?, @JvmField val context: Any?, @JvmField val kind: Byte) : StepRunner {

    override suspend fun runStep(
        x: StepCollector
    ) {
        when (kind.toInt()) {
            0 -> (delegate as StepRunner).runStep(StepContext(x, context as ForwardTransform, 1))
            1 -> (delegate as ChannelStepRunner).runStep(StepContext(x, context as ChannelTransform, 2))
            2 -> (delegate as TransformingFlow).collect(StepContext(x, context as ItemTransform, 3))
            3 -> {
                val interceptor = delegate as AbortableRunner
                // The collector is the second argument here, unlike kinds 0 to 2, and the context
                // object itself is what an abort names as its owner.
                val cont = StepContext(context as StopCondition, x, 4)
                try {
                    interceptor.runStep(cont)
                } catch (e: StepAbortedException) {
                    // Only aborts raised for this collector are swallowed
                    if (e.owner !== cont) throw e
                    ensureStillActive(coroutineContext)
                }
            }

            // Kind 4 and all other kinds both combine the delegate array and differ only in the
            // callback type and tag passed to the wrapper.
            4 -> combineSteps(x, SuspendCallWrapper(null, context as CombineTransform, 1), delegate as Array<StepRunner>)
            else -> combineSteps(x, SuspendCallWrapper(null, context as CombineAction, 2), delegate as Array<StepRunner>)
        }
    }
}
