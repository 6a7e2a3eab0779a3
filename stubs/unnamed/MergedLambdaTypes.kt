/*
 * Stand-ins for the library types that only the library kinds of MergedSuspendLambda name: a
 * listener registry and flow internals of kotlinx.coroutines (kinds 0-2, 13-16, 20, 21, 24, 25),
 * Compose's popup, text-selection, gesture, scroll and bounds-animation internals (kinds 3, 18,
 * 22, 23, 26-28). Nothing in the app creates those kinds; each type declares what they call.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

interface EventStream {
    fun collect(collector: Any, continuation: Continuation<Any?>): Any?
}

interface EventCollector

interface StreamListener

interface Subscriber

interface RegistryToken {
    fun retain()
}

interface TokenRegistry {
    val token: RegistryToken
    val pending: AtomicReference<Any?>
}

interface TokenBroadcaster {
    val registry: TokenRegistry
}

class RegistryRelease(val registry: TokenRegistry, val token: RegistryToken)

/** The cancellation handler of a subscriber's wait: releases the registry's pending token. */
class BroadcasterCancelHandlers(val subscriber: Subscriber, val broadcaster: TokenBroadcaster, val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        broadcaster.registry.pending.set(null)
    }
}

/** A cancellable wait that nothing resumes: it stays suspended until cancelled. */
class CancellableSuspension(val mode: Int, val delegate: Continuation<Any?>) {
    private var onCancel: ((Throwable?) -> Unit)? = null

    fun initCancellability() = Unit

    fun invokeOnCancellation(handler: (Throwable?) -> Unit) {
        onCancel = handler
    }

    fun getResult(): Any? = COROUTINE_SUSPENDED
}

interface PopupView {
    val locationCache: IntArray
    val isAttachedToWindow: Boolean
    val ownerView: View
    fun updatePosition()
}

/** A frame callback of the given kind; the frame time is not used. */
class FrameCallbacks(val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = Unit
}

class NothingValueException : RuntimeException()

interface Session

interface SessionCommand {
    fun run(session: Session, continuation: Continuation<Any?>): Any?
}

object SessionCommands {
    @JvmStatic
    fun runSession(session: Session, command: SessionCommand, continuation: Continuation<Any?>): Any? = command.run(session, continuation)
}

interface Producer

interface ChannelFlowBase {
    fun collectTo(producer: Producer?, continuation: Continuation<Any?>): Any?
}

interface Collector

interface TransformFlow {
    fun collectTo(collector: Collector?, continuation: Continuation<Any?>): Any?
}

interface AnimatedOffset {
    val current: Float
    fun animateTo(target: Float, continuation: Continuation<Any?>): Any?
}

interface VisibilityState {
    val state: ValueHolder
}

interface DismissState {
    val offset: AnimatedOffset
    val visibility: VisibilityState
}

interface AnnotatedText {
    val text: String
}

interface LayoutInput {
    val annotatedText: AnnotatedText
}

interface MultiParagraph {
    val layoutInput: LayoutInput
    fun boundingBox(offset: Int): Any?
}

interface SelectionTextLayout {
    val multiParagraph: MultiParagraph
}

interface TextLayoutState {
    fun layoutResult(): SelectionTextLayout?
}

interface OffsetMapping {
    fun originalToTransformed(offset: Int): Int
}

interface FieldValue {
    val selection: Long
}

interface TextFieldSelection {
    val offsetMapping: OffsetMapping
    val layoutState: TextLayoutState?
    fun value(): FieldValue
}

interface BringIntoViewTarget {
    fun bringIntoView(bounds: Any?, continuation: Continuation<Any?>): Any?
}

class SelectionTapLambdas(val selection: TextFieldSelection, val kind: Int)

object Gestures {
    /** The tap detector; no pointer input reaches it here, so it waits until cancelled. */
    @JvmStatic
    fun detectTaps(scope: PointerScope, onDoubleTap: Any?, onTap: Any?, continuation: Continuation<Any?>, mask: Int): Any? = COROUTINE_SUSPENDED
}

interface WorkBlock

interface WorkRunner {
    fun run(exclusive: Boolean, work: Any, continuation: Continuation<Any?>): Any?
}

class WorkLambdas(val runner: WorkRunner, val completion: Continuation<Any?>?, val block: WorkBlock, val kind: Int)

interface Emission {
    val value: Any?
}

interface EventProcessor {
    fun process(event: InputEvent?, continuation: Continuation<Any?>): Any?
}

interface ScrollAction

interface ScrollNode {
    val scroller: Any
    val config: Any
}

class ScrollBlock(val priority: Priority, val scroller: Any, val action: ScrollAction, val config: Any, val completion: Continuation<Any?>?)

interface Edges {
    val left: Float
    val top: Float
    val bottom: Float
    val right: Float
}

interface BoundsAnimator {
    var left: Float
    var top: Float
    var bottom: Float
    var right: Float
    fun animate(continuation: Continuation<Any?>): Any?
}
