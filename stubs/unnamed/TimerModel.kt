/*
 * Stand-in for the receivers of TaskLambda tags 8 and 28 (nothing creates them): a timer model
 * whose UI state flow is collected with three counters, and a ticker model whose counted values
 * are handed to its tick handler.
 */
package unnamed

import kotlin.jvm.internal.Ref.IntRef

interface TimerModel {
    val uiState: State

    interface State {
        val flow: Flow
    }
}

class TripleRefCollector(@JvmField val first: IntRef, @JvmField val second: IntRef, @JvmField val third: IntRef, @JvmField val model: TimerModel, @JvmField val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
    }
}

interface TickerModel

class CountingProvider(@JvmField val model: TickerModel, @JvmField val counter: IntRef, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = counter.element
}

class TickHandler(@JvmField val model: TickerModel, @JvmField val completion: Any?)
