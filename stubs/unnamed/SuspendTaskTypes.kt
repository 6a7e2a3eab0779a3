/*
 * Stand-ins for the library types that only the library cases of SuspendTask name: Compose's
 * frame and state-flow effects, animations and interaction animator (cases 0, 1, 2, 7),
 * DataStore's update under its coordinator lock (case 3), kotlinx's message queue runner (case 10)
 * and Room's table tracker transaction (case 12). Nothing in the app creates those cases; each type
 * declares what they call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class FrameCallback(val kind: Int)

class FrameCallbackAdapter(val callback: FrameCallback, val kind: Int)

interface EffectController {
    fun stateFlow(): Any?
}

interface ValueReceiver

class StateCollector(val receiver: ValueReceiver, val kind: Int)

abstract class ObservableStateImpl {
    abstract fun collect(collector: StateCollector, continuation: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun collect(flow: ObservableStateImpl, collector: StateCollector, continuation: Continuation<Any?>): Any? =
            flow.collect(collector, continuation)
    }
}

enum class AnimationMode { NONE, REPEATED, ONCE }

abstract class FloatAnimator {
    abstract fun snapTo(continuation: Continuation<Any?>, target: Float): Any?

    abstract fun animateTo(target: Float, spec: Any, initialVelocity: Float?, continuation: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun animateTo(animator: FloatAnimator, target: Float, spec: Any, initialVelocity: Float?, continuation: Continuation<Any?>, mask: Int): Any? =
            animator.animateTo(target, spec, initialVelocity, continuation)
    }
}

interface FloatCell {
    fun set(value: Float)
}

interface BlinkState {
    val alpha: FloatCell
    val blinking: Boolean
}

interface UpdateMessage {
    val transform: Any
    val callerContext: CoroutineContext
    val lastState: Any?
}

interface DataCache {
    fun currentState(): Any?
}

interface DataLock {
    fun lock(block: Any, continuation: Continuation<Any?>): Any?
}

interface DataStoreCore {
    val inMemoryCache: DataCache
    fun coordinator(): DataLock
    fun readAndInit(continuation: Continuation<Any?>): Any?
}

interface DataState

interface UninitializedState

class TransformUpdate(val store: DataStoreCore, val callerContext: CoroutineContext, val transform: Any, val completion: Continuation<Any?>?)

interface InteractionQueue {
    fun receive(continuation: Continuation<Any?>): Any?
}

interface PixelDensity {
    fun toPx(dp: Float): Float
}

interface InteractionAnimator {
    var job: Any?
    val interactions: InteractionQueue
    val density: PixelDensity
    val animatable: Any
    fun animate(animatable: Any, interaction: InteractionEvent, largePx: Float, smallPx: Float, continuation: Continuation<Any?>): Any?
}

interface AtomicHolder {
    val value: Any?
}

interface MessageConsumer {
    fun invoke(message: Any?, continuation: Continuation<Any?>): Any?
}

interface EventQueue {
    fun receive(continuation: Continuation<Any?>): Any?
}

interface MessageRunner {
    val remaining: Any
    val scope: Any
    val consumer: Any
    val queue: Any
}

enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }

interface TableObserver

class TrackerBlock(val observer: TableObserver, val completion: Continuation<Any?>?, val kind: Int)

interface DatabaseConnection {
    fun inTransaction(continuation: Continuation<Any?>): Any?
    fun withTransaction(type: TransactionType, block: Any, continuation: Continuation<Any?>): Any?
}

object EmptyHolders {
    @JvmField
    val emptySet: Set<Any?> = emptySet()
}
