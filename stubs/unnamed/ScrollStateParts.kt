/*
 * Stand-ins for the Compose Foundation pieces that ScrollState names: ScrollableState (the
 * interface it implements), ScrollableEngine (the default scrollable state: it hands each delta to
 * its callback and runs scroll blocks), ScrollEngineCallback (ScrollState's delta consumer: the
 * offset moves within 0..maxLimit), ScrollStateComputation (the canScrollBackward/Forward
 * calculations), IntState (mutableIntStateOf: an int cell), MutableState (MutatorMutex: nothing
 * runs two scrolls at once here, so it holds nothing), MutatePriority, and SaveFunction /
 * RestoreFunction (the two lambdas of ScrollState's Saver, which nothing saves or restores).
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt

interface ScrollableState {
    fun dispatchRawDelta(delta: Float): Float
    fun canScrollForward(): Boolean
    fun isScrollInProgress(): Boolean
    fun canScrollBackward(): Boolean
    fun scroll(priority: MutatePriority, sc: ComposeFunction, completion: Completion): Any?
}

class IntState(@JvmField var value: Int)

class MutableState

class MutatePriority

class SaveFunction(@JvmField val kind: Byte)

class RestoreFunction(@JvmField val kind: Byte)

class ScrollEngineCallback(@JvmField val state: ScrollState, @JvmField val kind: Byte) {
    /** Moves the offset by [delta] (with the fraction left over last time), kept in 0..maxLimit; returns what it took. */
    fun invoke(delta: Float): Float {
        val offset = state.animatedOffset.value
        val target = (offset + delta + state.lastDelta).coerceIn(0f, state.maxLimit.value.toFloat())
        val consumed = target - offset
        val whole = consumed.roundToInt()
        state.animatedOffset.value = offset + whole
        state.lastDelta = consumed - whole
        return consumed
    }
}

class ScrollableEngine(@JvmField val callback: ScrollEngineCallback) {
    private var inProgress = false

    fun dispatchRawDelta(delta: Float): Float = callback.invoke(delta)

    fun isScrollInProgress(): Boolean = inProgress

    /** Runs [block] with this engine as its receiver; a scroll is in progress until it ends. */
    suspend fun scroll(priority: MutatePriority, block: ComposeFunction): Any? {
        inProgress = true
        try {
            return suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) }
        } finally {
            inProgress = false
        }
    }
}

/** Kind 0: the offset is past the start (can scroll backward); kind 1: it is short of maxLimit (can scroll forward). */
class ScrollStateComputation(@JvmField val state: ScrollState, @JvmField val kind: Byte) : ComposeScope {
    override fun invoke(): Any {
        val offset = state.animatedOffset.value
        return if (kind.toInt() == 0) offset > 0 else offset < state.maxLimit.value
    }
}
