/*
 * Wraps an upstream flow, with the state byte choosing the behavior: 0 emits a seed and
 * accumulates from it, 1 combines with a second flow, and any other state passes values through a
 * result block.
 */
package unnamed

class TransformingFlow(
    val source: Flow,
    val payload: Any?,
    val transform: AnyFunction,
    val state: Byte,
) : Flow {

    /**
     * Fixes state 0, storing the seed as payload and the step as transform.
     */
    constructor(
        initial: AccumulatorValue,
        source: Flow,
        operation: AccumulatorStep,
    ) : this(source, initial, operation, 0)

    override suspend fun collect(collector: FlowCollector) {
        when (state) {
            0.toByte() -> {
                // Emits the seed first, then lets the collector accumulate each upstream value.
                val holder = ValueHolder().apply { value = payload as AccumulatorValue }
                collector.emit(payload)
                source.collect(TransformCollector(holder, transform as AccumulatorStep, collector, 3))
            }
            // State 1 expects the payload to be another Flow, which the combiner joins with the
            // source.
            1.toByte() -> Combining.combine(
                collector,
                KnockLogTransform(transform as Combiner, null, 3),
                arrayOf(source, payload as Flow),
            )
            else -> source.collect(TransformCollector(collector, payload as ScopeHolder, transform as ResultBlock, 4))
        }
    }
}
