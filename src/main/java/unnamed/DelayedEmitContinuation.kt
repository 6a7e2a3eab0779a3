/*
 * Runs one of four small suspending bodies, chosen by kind, each written as a resumable state
 * machine whose step is kept in label. invoke builds a fresh copy through create, carrying owner,
 * target, delayMillis and, for kind 2, the input node, and runs it with Unit. Kind 0 waits for a
 * job and then emits a press followed by its release. Kind 1 animates an offset, and kind 2 runs a
 * node's active block before handing an event to a handler. Any other kind cancels a stored press
 * and starts a new one, parking values that must survive a suspension in pendingValue.
 */
package unnamed

import java.util.concurrent.CancellationException

class DelayedEmitContinuation : SuspendBlock, BinaryFunction {
    /**
     * Resume point of the current kind's state machine. Each branch sets it before a call that may
     * suspend, so the next invokeSuspend continues after that call.
     */
    @JvmField
    var label: Byte = 0
    /**
     * Fixed at construction. Kinds 1 and 2 come from their own constructors, and 0 or 3 from the
     * general constructor's type argument; any value other than 0, 1 or 2 runs the last branch.
     */
    @JvmField
    val kind: Byte
    @JvmField
    val owner: Any?
    @JvmField
    val target: Any?
    @JvmField
    val delayMillis: Long
    /**
     * Keeps a local across a suspension: the release, the motion spec, the holder to clear or the
     * new press. For kind 2 it instead holds the input node given at construction.
     */
    @JvmField
    var pendingValue: Any? = null

    constructor(
        node: InputNode?,
        delay: Long,
        handler: InputHandler?,
        event: InputEvent?,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        this.kind = 2
        this.pendingValue = node
        this.delayMillis = delay
        this.owner = handler
        this.target = event
    }

    constructor(
        animatedOffset: AnimatedOffset?,
        spec: MotionSpec?,
        delay: Long,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        this.kind = 1
        this.owner = animatedOffset
        this.target = spec
        this.delayMillis = delay
    }

    constructor(
        owner: Any?,
        delay: Long,
        sink: InteractionSink?,
        completion: CoroutineContinuation?,
        type: Byte
    ) : super(2, completion) {
        this.kind = type
        this.owner = owner
        this.delayMillis = delay
        this.target = sink
    }

    /**
     * p1 is the scope and p2 the completion; the copy starts at once with Unit as its first
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1 as ScopeHandle?) as DelayedEmitContinuation).invokeSuspend(UnitValue.INSTANCE)

    /**
     * Each kind is rebuilt through the same constructor it came from. The copy therefore runs the
     * same body with label reset, and pendingValue reset too except for kind 2.
     */
    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation = when (kind.toInt()) {
        0 -> DelayedEmitContinuation(owner as WorkHandle?, delayMillis, target as InteractionSink?, completion, 0)
        1 -> DelayedEmitContinuation(owner as AnimatedOffset?, target as MotionSpec?, delayMillis, completion)
        2 -> DelayedEmitContinuation(pendingValue as InputNode?, delayMillis, owner as InputHandler?, target as InputEvent?, completion)
        else -> DelayedEmitContinuation(owner as MutableValue?, delayMillis, target as InteractionSink?, completion, 3)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val coroutineSuspended = CoroutineState.COROUTINE_SUSPENDED

        when (kind.toInt()) {
            0 -> {
                val sink = target as InteractionSink
                val release: PressRelease?

                if (label.toInt() == 2) {
                    release = pendingValue as PressRelease?
                    ResultChecks.throwOnFailure(result)
                } else {
                    when (label.toInt()) {
                        0 -> {
                            ResultChecks.throwOnFailure(result)
                            val job = owner as WorkHandle
                            label = 1
                            // label is set to 1 before join, so a suspended join resumes in branch
                            // 1, which falls through to emitting the press.
                            if (job.join(this) == coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                        1 -> ResultChecks.throwOnFailure(result)
                        3 -> {
                            ResultChecks.throwOnFailure(result)
                            return unit
                        }
                        else -> {
                            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    val press = PressStart(delayMillis)
                    // The release is built from this same press object, so the two emitted events
                    // refer to one press.
                    release = PressRelease(press)
                    pendingValue = release
                    label = 2
                    if (sink.emit(press, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }

                pendingValue = null
                label = 3
                if (sink.emit(release, this) != coroutineSuspended) {
                    return unit
                }
                return coroutineSuspended
            }
            1 -> {
                val animatedOffset = owner as AnimatedOffset
                val animation = animatedOffset.animation
                val step = label.toInt()

                if (step != 0 && step != 1 && step != 2) {
                    ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (step == 0) {
                    ResultChecks.throwOnFailure(result)
                }

                // a cancelled animation ends without an error
                try {
                    if (step == 2) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        var spec: MotionSpec?
                        var snapped = true
                        if (step == 1) {
                            spec = pendingValue as MotionSpec?
                            ResultChecks.throwOnFailure(result)
                        } else {
                            // While the animation runs, a spec that is not an InterruptibleSpec is
                            // replaced by MotionDefaults.DEFAULT_SPEC, and no snap or tracker
                            // reset happens. When it is idle, the animation first snaps to the
                            // offset packed in delayMillis and the tracker is reset.
                            val running = animation.runningState.value as Boolean
                            spec = target as MotionSpec?
                            if (running) {
                                spec = if (spec is InterruptibleSpec) spec else MotionDefaults.DEFAULT_SPEC
                            }
                            if (animation.runningState.value as Boolean) {
                                snapped = false
                            } else {
                                val start = PackedOffset(delayMillis)
                                pendingValue = spec
                                label = 1
                                if (animation.snapTo(this, start) == coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                        }
                        if (snapped) {
                            animatedOffset.tracker.reset()
                        }

                        // The target is the animation's value at this moment, read after any snap,
                        // plus delayMillis.
                        val offset = PackedOffset.plus((animation.currentValue() as PackedOffset).packed, delayMillis)
                        val targetOffset = PackedOffset(offset)
                        val updateBlock = OffsetUpdateBlock(animatedOffset, offset, 1)
                        pendingValue = null
                        label = 2
                        if (OffsetAnimation.animateTo(animation, targetOffset, spec, updateBlock, this, 4) == coroutineSuspended) {
                            return coroutineSuspended
                        }
                    }
                    // These flags are cleared only when the animation completes. A
                    // CancellationException jumps to the empty catch and leaves them unchanged.
                    animatedOffset.running.setValue(false)
                    animatedOffset.animating = false
                } catch (exception: CancellationException) {
                }
                return unit
            }
            2 -> {
                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // With no active block, the handler runs at once at label 2 without an
                        // earlier suspension.
                        val activeBlock = (pendingValue as InputNode).activeBlock
                        if (activeBlock != null) {
                            label = 1
                            if (InputBlock(activeBlock.node, this, 0).invokeSuspend(unit) == coroutineSuspended) {
                                return coroutineSuspended
                            }
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(result)
                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        return unit
                    }
                    else -> {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val handler = owner as InputHandler
                val event = target as InputEvent?
                label = 2
                if (handler.handle(event, this) != coroutineSuspended) {
                    return unit
                }
                return coroutineSuspended
            }
            else -> {
                val sink = target as InteractionSink?
                val holder = owner as MutableValue

                when (label.toInt()) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // Example: the holder has press A and a sink exists. Label 0 emits
                        // PressCancel(A) and may suspend, label 1 clears the holder, then press B
                        // is emitted, and the label-2 resume stores B from pendingValue.
                        val current = holder.value as PressStart?
                        if (current != null) {
                            // an earlier press is cancelled before the new one starts
                            val cancel = PressCancel(current)
                            if (sink != null) {
                                // The holder is parked here so the label-1 resume can clear it
                                // through pendingValue.
                                pendingValue = holder
                                label = 1
                                if (sink.emit(cancel, this) == coroutineSuspended) {
                                    return coroutineSuspended
                                }
                            }
                            holder.value = null
                        }
                    }
                    1 -> {
                        val pendingHolder = pendingValue as MutableValue
                        ResultChecks.throwOnFailure(result)
                        pendingHolder.value = null
                    }
                    2 -> {
                        val restored = pendingValue as PressStart?
                        ResultChecks.throwOnFailure(result)
                        holder.value = restored
                        return unit
                    }
                    else -> {
                        ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }

                val press = PressStart(delayMillis)
                // With no sink nothing is emitted, but the holder is still cleared of the old
                // press and set to the new one.
                if (sink != null) {
                    pendingValue = press
                    label = 2
                    if (sink.emit(press, this) == coroutineSuspended) {
                        return coroutineSuspended
                    }
                }
                holder.value = press
                return unit
            }
        }
    }
}
