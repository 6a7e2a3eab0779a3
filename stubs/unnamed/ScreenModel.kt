/*
 * Stand-in for the receiver of TaskLambda tag 7 (nothing creates it): a screen model whose
 * snapshot value (ValueProvider) is collected through a counting collector into a handler.
 */
package unnamed

interface ScreenModel

/** The block snapshotFlow reads: the model's value. */
fun ValueProvider(model: ScreenModel, kind: Int): () -> Any? = { model }

/** The handler of each value, as a Saver-like ValueHandler. */
fun ValueHandler(model: ScreenModel, kind: Int): ValueHandler = object : ValueHandler {
    override fun transform(value: Any?): Any? = value

    override fun runBlock(scope: BlockScope?, value: Any?): Any? = value
}

class HandlerCollector(@JvmField val handler: ValueHandler, @JvmField val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
        handler.transform(value)
    }
}

/** Counts the values and hands each on. */
class CountingCollector(@JvmField val counter: kotlin.jvm.internal.Ref.IntRef, @JvmField val downstream: HandlerCollector, @JvmField val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
        counter.element++
        downstream.emit(value)
    }
}
