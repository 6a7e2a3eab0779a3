/*
 * Runs many unrelated coroutine bodies through one suspend-lambda class, using the byte kind to
 * pick which one runs. Kinds 0 to 27 each have a branch, and any other value falls to a shared
 * last branch. The coroutine machinery calls invoke with a receiver and a completion. invoke asks
 * create for a fresh instance that carries the same captures, then starts it with
 * invokeSuspend(Unit). In each branch, invokeSuspend is a two-state machine. On first entry it
 * sets invoked, starts one suspending call and passes COROUTINE_SUSPENDED up if that call
 * suspends. On re-entry it rethrows any failure in result and finishes. first and second hold the
 * captured objects or the receiver, and several branches overwrite first so that a value survives
 * the suspension.
 */
package unnamed

import android.content.BroadcastReceiver
import fr.dalrevia.fwknop.presentation.service.AutoKnockBootReceiver
import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Several suspend blocks sharing one class: [kind] selects the block, [invoked] records
 * whether the block has already been started once, [first] and [second] hold its captures.
 */
class MergedSuspendLambda : SuspendLambda, BinaryFunction {
    /**
     * False on every new instance. Branches set it to true just before their suspending call, so
     * the next invokeSuspend on the same instance takes the resumption path, which checks result
     * and finishes instead of starting the work again. invoke always works on a fresh instance
     * from create, so this flag only matters for resumes.
     */
    @JvmField
    var invoked = false

    /**
     * Picks the branch in invoke, create and invokeSuspend. Values 0 to 27 have their own
     * branches, and every other value falls to the else branches. create builds the else case with
     * the explicit value 28.
     */
    @JvmField
    val kind: Byte

    /**
     * Mutable because create stores the receiver here for kinds 2, 3, 6, 15, 16 and 26.
     * invokeSuspend also rewrites it: kind 2 stores the subscriber, kind 3 the scope and kind 5
     * the coordinator, and kinds 6, 15 and 16 clear it to null before suspending.
     */
    @JvmField
    var first: Any? = null

    /**
     * Fixed at construction and never reassigned. Each kind casts it to its own capture type, so
     * the type it holds must match the one the matching create and invokeSuspend branches expect
     * for that kind.
     */
    @JvmField
    val second: Any?

    constructor(completion: Continuation<Any?>?, block: WorkBlock?, runner: WorkRunner?) : super(2, completion) {
        // This constructor always produces kind 24. It places runner in first and block in second,
        // which matches the casts in the kind-24 branches of create and invokeSuspend.
        kind = 24
        first = runner
        second = block
    }

    /**
     * Leaves first null. create uses this constructor for kinds that fill first with the receiver
     * afterwards (2, 3, 6, 15, 16, 26) and for kind 5, which fills first itself during
     * invokeSuspend. The arity 2 passed to super matches the two arguments of invoke.
     */
    constructor(second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.second = second
    }

    /**
     * Used for kinds whose two captures are both known when create runs, so neither field has to
     * be patched afterwards.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Casts the receiver to the type its kind expects. That is CoroutineScope for most kinds,
     * Subscriber for 2, AutoKnockSettings for 6, Producer for 15, Collector for 16 and InputEvent
     * for 26. The casts are to nullable types, so null passes through, while a value of another
     * type throws ClassCastException here. The result is whatever the new instance's invokeSuspend
     * returns: COROUTINE_SUSPENDED, Unit or a forwarded value.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val kind = this.kind
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = Unit
        return when (kind.toInt()) {
            0 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            1 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            // Kind 2's body ends only in a suspension or at Errors.nothingValue(), so invoke
            // reports COROUTINE_SUSPENDED instead of forwarding the body's null.
            2 -> {
                (create(completion as Continuation<Any?>?, value as Subscriber?) as MergedSuspendLambda).invokeSuspend(unit)
                suspended
            }
            3 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            4 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            5 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            6 -> (create(completion as Continuation<Any?>?, value as AutoKnockSettings?) as MergedSuspendLambda).invokeSuspend(unit)
            7 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            8 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            9 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            10 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            11 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            12 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            // Kind 13's body either suspends in awaitCancellation or throws, so invoke reports
            // COROUTINE_SUSPENDED whatever the call returns.
            13 -> {
                (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
                suspended
            }
            14 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            15 -> (create(completion as Continuation<Any?>?, value as Producer?) as MergedSuspendLambda).invokeSuspend(unit)
            16 -> (create(completion as Continuation<Any?>?, value as Collector?) as MergedSuspendLambda).invokeSuspend(unit)
            17 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            18 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            19 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            20 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            21 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            22 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            23 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            24 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            25 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            26 -> (create(completion as Continuation<Any?>?, value as InputEvent?) as MergedSuspendLambda).invokeSuspend(unit)
            27 -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
            else -> (create(completion as Continuation<Any?>?, value as CoroutineScope?) as MergedSuspendLambda).invokeSuspend(unit)
        }
    }

    /**
     * Builds the instance that actually runs. It copies the captures from this instance, casting
     * them to each kind's expected types so that a mismatch fails at creation rather than mid-run.
     * For kinds that take a receiver, it stores value in first. The completion passed in becomes
     * the new instance's continuation, so its result flows back to the caller of invoke.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val kind = this.kind
        val second = this.second
        return when (kind.toInt()) {
            0 -> MergedSuspendLambda(first as EventStream?, second as EventCollector?, completion, 0)
            1 -> MergedSuspendLambda(first as EventStream?, second as StreamListener?, completion, 1)
            2 -> {
                // This constructor has no first parameter, so the receiver is stored after
                // construction. Kinds 3, 6, 15, 16 and 26 below follow the same pattern.
                val lambda = MergedSuspendLambda(second as TokenBroadcaster?, completion, 2)
                lambda.first = value
                lambda
            }
            3 -> {
                val lambda = MergedSuspendLambda(second as PopupView?, completion, 3)
                lambda.first = value
                lambda
            }
            // The boot receiver and its pending broadcast result both travel into the new
            // instance, so the kind-4 body can call finish() even after suspending.
            4 -> MergedSuspendLambda(
                first as AutoKnockBootReceiver?,
                second as BroadcastReceiver.PendingResult?,
                completion,
                4,
            )
            // The coordinator is placed in second. invokeSuspend moves it to first only when it is
            // about to suspend.
            5 -> MergedSuspendLambda(second as Coordinator?, completion, 5)
            6 -> {
                val lambda = MergedSuspendLambda(second as AutoKnockService?, completion, 6)
                lambda.first = value
                lambda
            }
            7 -> MergedSuspendLambda(first as AutoKnockSettingsRepository?, second as AutoKnockViewModel?, completion, 7)
            8 -> MergedSuspendLambda(first as Backend?, second as AutoKnockViewModel?, completion, 8)
            9 -> MergedSuspendLambda(first as AutoKnockViewModel?, second as AutoKnockSettings?, completion, 9)
            10 -> MergedSuspendLambda(first as PreferencesRepository?, second as PreferencesViewModel?, completion, 10)
            11 -> MergedSuspendLambda(first as ListViewModel?, second as ImportRequest?, completion, 11)
            12 -> MergedSuspendLambda(first as ListViewModel?, second as QueuedMessage?, completion, 12)
            13 -> MergedSuspendLambda(first as AtomicBoolean?, second as Disposable?, completion, 13)
            14 -> MergedSuspendLambda(first as Session?, second as SessionCommand?, completion, 14)
            15 -> {
                val lambda = MergedSuspendLambda(second as ChannelFlowBase?, completion, 15)
                lambda.first = value
                lambda
            }
            16 -> {
                val lambda = MergedSuspendLambda(second as TransformFlow?, completion, 16)
                lambda.first = value
                lambda
            }
            17 -> MergedSuspendLambda(first as DataFlow?, second as ObservedState?, completion, 17)
            18 -> MergedSuspendLambda(first as DismissState?, second as Runnable?, completion, 18)
            19 -> MergedSuspendLambda(first as KnockController?, second as String?, completion, 19)
            // The second capture is passed uncast, because kind 20 hands it to the block as an
            // opaque argument.
            20 -> MergedSuspendLambda(first as BinaryFunction?, second, completion, 20)
            21 -> MergedSuspendLambda(first as BinaryFunction?, second as ValueHolder?, completion, 21)
            22 -> MergedSuspendLambda(first as TextFieldSelection?, second as BringIntoViewTarget?, completion, 22)
            23 -> MergedSuspendLambda(first as PointerScope?, second as TextFieldSelection?, completion, 23)
            24 -> {
                // Goes through the dedicated kind-24 constructor, whose argument order differs
                // from the others.
                val runner = first as WorkRunner?
                MergedSuspendLambda(completion, second as WorkBlock?, runner)
            }
            25 -> MergedSuspendLambda(first as BinaryFunction?, second as Emission?, completion, 25)
            26 -> {
                val lambda = MergedSuspendLambda(second as EventProcessor?, completion, 26)
                lambda.first = value
                lambda
            }
            27 -> MergedSuspendLambda(first as ScrollNode?, second as ScrollAction?, completion, 27)
            else -> MergedSuspendLambda(first as BoundsAnimator?, second as Edges?, completion, 28)
        }
    }

    /**
     * On the first call, result is the Unit passed by invoke. On a resume, result is the value or
     * failure produced by the suspended call, and Results.throwOnFailure rethrows a failure before
     * any other work. Most branches return Unit on completion. Kinds 20, 21, 24 and 25 return the
     * called block's own result instead.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Declared as var because the simple branches overwrite it with COROUTINE_SUSPENDED, or
        // with null on the illegal-state path, and then return it as the branch result.
        var unit: Any? = Unit
        val second = this.second
        val suspended = SuspendState.COROUTINE_SUSPENDED
        return when (kind.toInt()) {
            // Collects the captured EventStream into the captured EventCollector. If collect
            // finishes without suspending, the branch returns Unit straight away. Otherwise the
            // resume after collection ends takes the invoked path and also yields Unit.
            0 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val stream = first as EventStream
                    val collector = second as EventCollector
                    // Set before calling collect, so that when the stream resumes this
                    // continuation, the branch skips restarting collection.
                    this.invoked = true
                    if (stream.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Same shape as kind 0, but the stream is collected into a StreamListener.
            1 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val stream = first as EventStream
                    val listener = second as StreamListener
                    this.invoked = true
                    if (stream.collect(listener, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Parks the coroutine on a cancellable suspension that is only resumed from outside.
            // Before parking, it publishes release state to the broadcaster's registry and
            // registers a cancellation handler.
            2 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val subscriber = first as Subscriber
                    val broadcaster = second as TokenBroadcaster
                    // Keeps the subscriber in first, so the instance still holds it while
                    // suspended.
                    this.first = subscriber
                    this.invoked = true
                    // Wraps the intercepted continuation, so resumption is dispatched through the
                    // context's interceptor. initCancellability must run before the handler is
                    // attached and before getResult is called.
                    val suspension = CancellableSuspension(1, ContinuationUtils.intercepted(this))
                    suspension.initCancellability()
                    val registry = broadcaster.registry
                    val token = registry.token
                    // The token is retained before the RegistryRelease that pairs it with its
                    // registry is stored in pending, so the published release always refers to a
                    // retained token.
                    token.retain()
                    val release = RegistryRelease(registry, token)
                    registry.pending.set(release)
                    // When the coroutine is cancelled, this handler receives both the subscriber
                    // and the broadcaster.
                    suspension.invokeOnCancellation(BroadcasterCancelHandlers(subscriber, broadcaster, 0))
                    if (suspension.getResult() === suspended) {
                        return suspended
                    }
                }
                // Reached on resumption, or when getResult does not report a suspension. The
                // branch then ends in Errors.nothingValue() and returns null.
                Errors.nothingValue()
                null
            }
            // While the scope stays active, this waits for each frame and compares the owner
            // view's screen position with the cached one. It calls updatePosition only when x or y
            // changed. For example, cached (100, 200) against a new (100, 240) triggers an update,
            // while an unchanged position does nothing.
            3 -> {
                val invoked = this.invoked
                val scope: CoroutineScope
                // On a resume, the frame that just arrived gets the same position check the loop
                // applies, and control then falls into the loop to wait for the next frame.
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = first as CoroutineScope
                    Results.throwOnFailure(result)
                    val popup = second as PopupView
                    // locationCache serves as both the old position and the output buffer. x and y
                    // are read before getLocationOnScreen overwrites the array, and the new values
                    // stay cached for the next frame.
                    val location = popup.locationCache
                    if (popup.isAttachedToWindow) {
                        val x = location[0]
                        val y = location[1]
                        popup.ownerView.getLocationOnScreen(location)
                        if (x != location[0] || y != location[1]) {
                            popup.updatePosition()
                        }
                    }
                } else {
                    Results.throwOnFailure(result)
                    scope = first as CoroutineScope
                }
                while (true) {
                    // The loop's only normal exit: once the scope is no longer active, the branch
                    // returns Unit.
                    if (!ScopeUtils.isActive(scope)) {
                        return unit
                    }
                    val callback = FrameCallbacks(13)
                    // The scope is saved in first, because a resume enters with only result and
                    // needs the scope to continue the loop.
                    this.first = scope
                    this.invoked = true
                    val context = this.context
                    // A context that carries the frameKey element is rejected through
                    // Errors.unsupportedFrameContext(), and the branch breaks out and returns null
                    // without waiting for a frame.
                    if (context.get(ContextKeys.frameKey) != null) {
                        Errors.unsupportedFrameContext()
                        break
                    }
                    // Waits for the next frame on the context's frame clock. If the wait suspends,
                    // the branch returns, and the position check runs in the resume path instead.
                    if (FrameClocks.of(context).withFrame(this, callback) === suspended) {
                        return suspended
                    }
                    val popup = second as PopupView
                    val location = popup.locationCache
                    // A detached popup skips the position check but keeps looping, so checking
                    // resumes if it is attached again.
                    if (!popup.isAttachedToWindow) {
                        continue
                    }
                    val x = location[0]
                    val y = location[1]
                    popup.ownerView.getLocationOnScreen(location)
                    if (x == location[0] && y == location[1]) {
                        continue
                    }
                    popup.updatePosition()
                }
                null
            }
            // Runs the boot receiver controller's syncNow and then calls finish() on the
            // broadcast's pending result. This happens whether the sync succeeds, fails
            // synchronously or fails after a resume.
            4 -> {
                val pendingResult = second as BroadcastReceiver.PendingResult
                val invoked = this.invoked
                // On a resume, a failure carried in result is caught here instead of escaping, so
                // it reaches the finish-then-rethrow step below.
                val error: Throwable? = if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        Results.throwOnFailure(result)
                        null
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    // This check sits outside the try, so it does not share the finish handling.
                    // On first entry, result is the Unit from invoke.
                    Results.throwOnFailure(result)
                    try {
                        val controller = (first as AutoKnockBootReceiver).controller
                        this.invoked = true
                        // When syncNow suspends, the branch returns without calling finish(). The
                        // later resume reaches the finish step through the invoked path.
                        if (controller.syncNow(this) === suspended) {
                            return suspended
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                // finish() is called before the error is rethrown, so the pending broadcast is
                // completed on the failure path as well.
                if (error != null) {
                    pendingResult.finish()
                    throw error
                }
                pendingResult.finish()
                unit
            }
            // Reads the first AutoKnockSettings value from the repository's settings flow and
            // passes it to the coordinator's applySettings.
            5 -> {
                val invoked = this.invoked
                val controller: Coordinator
                val loaded: Any?
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On a resume, the coordinator comes from first, where it was saved before
                    // suspending, and the settings arrive as the resume value.
                    controller = first as Coordinator
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    Results.throwOnFailure(result)
                    controller = second as Coordinator
                    val settingsFlow = controller.settingsRepository.store.settings
                    // The coordinator is stored in first before Results.first may suspend, because
                    // the captured second is not read again on the resume path.
                    this.first = controller
                    this.invoked = true
                    loaded = Results.first(settingsFlow, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                controller.applySettings(loaded as AutoKnockSettings)
                unit
            }
            // Starts or stops the service's watch pipeline for the settings it receives. It stops
            // the service unless auto-knock is enabled, a profile is chosen and at least one SSID
            // is configured. When those hold, it builds a Wi-Fi flow, maps and optionally
            // debounces it, scans it into transitions and collects the changes into the service.
            6 -> {
                val service = second as AutoKnockService
                val settings = first as AutoKnockSettings?
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // A null receiver throws NullPointerException here, before any check runs.
                    val profileId = settings!!.profileId
                    // All three conditions are required. For example, enabled settings with a
                    // profile but an empty SSID set take the else path and stop the service.
                    if (settings.enabled && profileId != null && !settings.ssids.isEmpty()) {
                        val wifi = service.wifi
                        val wifiBlock = WifiLambdas(wifi, null, 1)
                        val overflow = BufferOverflowMode.SUSPEND
                        val context = EmptyContext
                        // The Wi-Fi events come from a callback flow driven by WifiLambdas. The
                        // buffer uses the SUSPEND overflow mode, and the result is then
                        // re-buffered through CoroutineOps.buffer.
                        val wifiFlow = CoroutineOps.buffer(CallbackFlow(wifiBlock, context, -2, overflow), -1)
                        // Each Wi-Fi event is mapped against the settings that started this run,
                        // so changing the settings needs a new run of this block.
                        val mapped = MappedFlows(wifiFlow, settings, 0)
                        service.detectExit
                        val debounce = AutoKnockService.debounceTimeout
                        var flow = FlowOperators(mapped, 1)
                        // The debounce duration is converted to milliseconds. A negative value is
                        // rejected with the message below. Zero skips the debounce stage, and any
                        // positive value wraps the flow in a DebounceFlow. For example, 0 ms goes
                        // straight to wrap.
                        val millis = CoroutineOps.toMillis(debounce)
                        if (millis >= 0L) {
                            if (millis != 0L) {
                                val timeout = DebounceLambdas(millis, 3)
                                val debounced = DebounceFlow(timeout, flow, null)
                                flow = FlowOperators(debounced, 4)
                            }
                            val wrapped = FlowFactory.wrap(flow)
                            // The scan starts from a TransitionState with both fields null and
                            // folds each event in with ScanLambdas. The two FlowOperators stages
                            // that follow then shape the resulting state stream.
                            val initial = TransitionState(null, null)
                            val step = ScanLambdas(3, null, 0)
                            val scanned = ScanFlow(initial, wrapped, step)
                            val states = FlowOperators(scanned, 2)
                            val changes = FlowOperators(states, 3)
                            // The collector receives the service and the profile id captured
                            // before the pipeline started.
                            val collector = ServiceCollectors(service, profileId, 0)
                            // first is cleared before collecting, because the resume path does not
                            // read the settings again.
                            this.first = null
                            this.invoked = true
                            if (changes.collect(collector, this) === suspended) {
                                unit = suspended
                            }
                        } else {
                            unit = null
                            Errors.illegalArgument("Debounce timeout should not be negative")
                        }
                    } else {
                        // When the conditions fail, the service leaves the foreground and stops
                        // itself, and the branch returns Unit.
                        service.stopForeground(1)
                        service.stopSelf()
                    }
                }
                unit
            }
            // Collects the settings repository's flow into the view model through
            // SettingsCollectors variant 0. The branch completes only when that flow completes.
            7 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val settingsFlow = (first as AutoKnockSettingsRepository).store.settings
                    val viewModel = second as AutoKnockViewModel
                    val collector = SettingsCollectors(viewModel, 0)
                    this.invoked = true
                    if (settingsFlow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Maps each database change through ProfileListMapper and collects the mapped values
            // into the view model through SettingsCollectors variant 1.
            8 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val dataSource = first as Backend
                    val profiles = FlowOps.map(dataSource.database.changes, ProfileListMapper(null, dataSource))
                    val viewModel = second as AutoKnockViewModel
                    val collector = SettingsCollectors(viewModel, 1)
                    this.invoked = true
                    if (profiles.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Normalizes the SSIDs and saves a copy of the settings that holds the normalized set.
            9 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val repository = (first as AutoKnockViewModel).settingsRepository
                    val settings = second as AutoKnockSettings
                    this.invoked = true
                    // A TreeSet sorts the SSIDs and drops duplicates, and null results from
                    // normalize are skipped. If normalize left them unchanged, the SSIDs b, a, a
                    // would be stored as a, b.
                    val ssids = TreeSet<String>()
                    for (ssid in settings.ssids) {
                        val normalized = SsidFormat.normalize(ssid)
                        if (normalized != null) {
                            ssids.add(normalized)
                        }
                    }
                    val saved = repository.store.save(AutoKnockSettings.copy(settings, false, null, ssids, 3), this)
                    // A save that completes without suspending is reduced to Unit, so only a real
                    // suspension is passed up.
                    if ((if (saved !== suspended) unit else saved) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Collects the preferences store's updates into the preferences view model through
            // StateCollectors variant 1.
            10 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val updates = (first as PreferencesRepository).store.updates
                    val viewModel = second as PreferencesViewModel
                    val collector = StateCollectors(viewModel, 1)
                    this.invoked = true
                    if (updates.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Runs the profile import and reports its outcome to the list view model.
            11 -> {
                val viewModel = first as ListViewModel
                val invoked = this.invoked
                val imported: Any?
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    imported = result
                } else {
                    Results.throwOnFailure(result)
                    val importProfiles = viewModel.importProfiles
                    val request = second as ImportRequest
                    this.invoked = true
                    imported = importProfiles.execute(request, this)
                    if (imported === suspended) {
                        return suspended
                    }
                }
                // A Success sends ReloadEvent and then a quantity message built from the imported
                // count. A Failure writes the error text into uiState. A null outcome or any other
                // type ends in BranchErrors.noMatch() and returns null.
                val outcome = imported as Outcome?
                if (outcome != null) {
                    if (outcome is Success) {
                        viewModel.sendEvent(ReloadEvent)
                        // The success value must be a Number. Its Int value is the count passed
                        // with the quantity message, so an import of 3 profiles passes 3.
                        val count = (outcome.value as Number).toInt()
                        viewModel.sendEvent(QuantityMessageEvent(2131623938, count))
                    } else {
                        if (outcome !is Failure) {
                            BranchErrors.noMatch()
                            return null
                        }
                        val uiState = viewModel.uiState
                        // Re-reads uiState and retries compareAndSet until it wins, so an update
                        // made concurrently by another writer is not overwritten with a stale
                        // copy.
                        do {
                            val value = uiState.value
                        } while (!uiState.compareAndSet(
                                value,
                                ListUiState.copy(
                                    value as ListUiState,
                                    null,
                                    false,
                                    ErrorMessages.importMessage(outcome.error as ImportError),
                                    3,
                                ),
                            )
                        )
                    }
                    // Runs after both the success path and the failure path, applying a second
                    // copy to uiState through the same retry loop before returning Unit.
                    val uiState = viewModel.uiState
                    do {
                        val value = uiState.value
                    } while (!uiState.compareAndSet(value, ListUiState.copy(value as ListUiState, null, false, null, 5)))
                    return unit
                }
                BranchErrors.noMatch()
                null
            }
            // Posts the captured QueuedMessage to the list view model's events, passing this as
            // the continuation, and suspends if the post does.
            12 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val events = (first as ListViewModel).events
                    val message = second as QueuedMessage
                    this.invoked = true
                    if (events.post(this, message) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Waits until the coroutine is cancelled, then disposes the captured Disposable unless
            // the AtomicBoolean is already set, and rethrows the cancellation.
            13 -> {
                val invoked = this.invoked
                val error: Throwable = if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        Results.throwOnFailure(result)
                        // A resume that carries no failure is also turned into an exception, so
                        // this branch never completes normally.
                        throw NothingValueException()
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    Results.throwOnFailure(result)
                    try {
                        this.invoked = true
                        CoroutineOps.awaitCancellation(this)
                        // awaitCancellation is treated as always suspending, so the branch returns
                        // COROUTINE_SUSPENDED whenever the call does not throw.
                        return suspended
                    } catch (e: Throwable) {
                        e
                    }
                }
                // The flag is read at cancellation time rather than at start, so a flag set while
                // waiting prevents the dispose.
                if (!(first as AtomicBoolean).get()) {
                    (second as Disposable).dispose()
                }
                // The original error is rethrown after the optional dispose, so cancellation still
                // propagates to the caller.
                throw error
            }
            // Hands the captured session and command to SessionCommands.runSession and finishes
            // when that call does.
            14 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val session = first as Session
                    val command = second as SessionCommand
                    this.invoked = true
                    if (SessionCommands.runSession(session, command, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // The producer was stored in first by create. It is read into a local before first is
            // cleared, so the instance does not keep holding it while suspended.
            15 -> {
                val producer = first as Producer?
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val flow = second as ChannelFlowBase
                    this.first = null
                    this.invoked = true
                    if (flow.collectTo(producer, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Same shape as kind 15, with the receiver collected into the TransformFlow through
            // collectTo.
            16 -> {
                val collector = first as Collector?
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val flow = second as TransformFlow
                    this.first = null
                    this.invoked = true
                    if (flow.collectTo(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Collects the DataFlow into the observed state through StateCollectors variant 2.
            17 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val flow = first as DataFlow
                    val observed = second as ObservedState
                    val collector = StateCollectors(observed, 2)
                    this.invoked = true
                    if (flow.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Animates the dismiss offset, then hides the view and runs the captured Runnable.
            // Both steps happen only after the animation call returns or resumes without failure.
            18 -> {
                val dismiss = first as DismissState
                val invoked = this.invoked
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val offset = dismiss.offset
                    this.invoked = true
                    // The argument is the negated current offset, so a current value of 120f
                    // passes -120f.
                    val animated = offset.animateTo(0.0f - offset.current, this)
                    if ((if (animated !== suspended) unit else animated) === suspended) {
                        return suspended
                    }
                }
                // Runs on both the direct path and the resume path. A failed animation rethrows in
                // throwOnFailure first, so in that case the view is not hidden and the Runnable
                // does not run.
                dismiss.visibility.state.value = false
                (second as Runnable).run()
                unit
            }
            // Loads a profile by id and turns it into the editing form held in the controller's
            // stateFlow, or records the load error there.
            19 -> {
                val viewModel = first as KnockController
                val state = viewModel.stateFlow
                val invoked = this.invoked
                val loaded: Any?
                if (invoked) {
                    if (!invoked) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    loaded = result
                } else {
                    Results.throwOnFailure(result)
                    val repository = viewModel.configSource
                    val profileId = second as String
                    this.invoked = true
                    loaded = repository.backend.load(profileId, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // A Success rebuilds the whole KnockProfile form. A Failure stores the
                // ProfileError. A null outcome or any other type ends in BranchErrors.noMatch()
                // and returns null.
                val outcome = loaded as Outcome?
                if (outcome != null) {
                    if (outcome is Success) {
                        // Each retry re-reads state and rebuilds the form from the same loaded
                        // profile, and the loop exits only when compareAndSet succeeds.
                        while (true) {
                            val current = state.value
                            val editorState = current as KnockState
                            val profile = outcome.value as SpaConfig
                            // Maps the knock type through the ProfileType enum by constant name. A
                            // name with no matching constant makes valueOf throw
                            // IllegalArgumentException.
                            val id = ProfileType.valueOf(profile.getKnockType().name)
                            val name = profile.nickname
                            val server = profile.server
                            val host = server.host
                            val portSpec = server.port
                            val fixedPort = if (portSpec is FixedPort) portSpec else null
                            // A fixed port is shown as it is. Otherwise the text falls back by
                            // protocol: HTTP gives 80 and any other protocol gives 62201. For
                            // example, a RandomPort profile over a non-HTTP protocol gets port
                            // text 62201 with randomPort set to true.
                            val port = if (fixedPort != null) {
                                fixedPort.port
                            } else {
                                if (server.protocol == Protocol.HTTP) 80 else 62201
                            }
                            val portText = port.toString()
                            val randomPort = portSpec is RandomPort
                            val protocol = server.protocol
                            var serverForm = ConnectionSettings(host, portText, randomPort, protocol, 48)
                            val proxy = profile.method
                            // A SpaKnock method keeps the server form as built. A PortKnockMethod
                            // adds its formatted port list and delay text, and any other method
                            // ends in noMatch.
                            if (proxy != SpaKnock) {
                                if (proxy !is PortKnockMethod) {
                                    BranchErrors.noMatch()
                                    return null
                                }
                                serverForm = ConnectionSettings.copy(
                                    serverForm,
                                    null,
                                    null,
                                    false,
                                    null,
                                    formatPortList(proxy.ports),
                                    proxy.delay.toString(),
                                    15,
                                )
                            }
                            val access = profile.access
                            val accessSpec = AppFunctions.accessSpecOf(access)
                            var hostPath = ""
                            // Without an access spec, the form starts from fixed defaults with
                            // empty text. A spec with no timeout yields an empty timeout text.
                            var accessForm = if (accessSpec != null) {
                                val accessProtocol = accessSpec.spec
                                val accessPort = accessSpec.timeout?.toString() ?: ""
                                MessageSettings(113, accessProtocol, accessPort, accessSpec.keepOpen)
                            } else {
                                MessageSettings(125, "", null, false)
                            }
                            // StandardAccess keeps the form built above. NAT access adds the
                            // address and port, local NAT access adds only the port, and command
                            // access adds the command text. Any other access type ends in noMatch.
                            if (access !is StandardAccess) {
                                if (access is NatAccess) {
                                    accessForm = MessageSettings.copy(
                                        accessForm,
                                        MessageType.NAT_ACCESS,
                                        null,
                                        null,
                                        false,
                                        access.natAddress,
                                        access.port.toString(),
                                        null,
                                        78,
                                    )
                                } else if (access is LocalNatAccess) {
                                    accessForm = MessageSettings.copy(
                                        accessForm,
                                        MessageType.LOCAL_NAT_ACCESS,
                                        null,
                                        null,
                                        false,
                                        null,
                                        access.port.toString(),
                                        null,
                                        94,
                                    )
                                } else {
                                    if (access !is CommandAccess) {
                                        BranchErrors.noMatch()
                                        return null
                                    }
                                    accessForm = MessageSettings.copy(
                                        accessForm,
                                        MessageType.SERVER_COMMAND,
                                        null,
                                        null,
                                        false,
                                        null,
                                        null,
                                        access.command,
                                        62,
                                    )
                                }
                            }
                            val allowIp = profile.sourceIp
                            // Maps the source-IP choice to a SourceType. A HostTarget is the only
                            // case that carries a value, its host, and an unknown type ends in
                            // noMatch.
                            val allowIpForm = if (allowIp == DefaultTarget) {
                                SourceSettings(SourceType.RESOLVE, 2)
                            } else if (allowIp == AllTargets) {
                                SourceSettings(SourceType.SOURCE, 2)
                            } else if (allowIp == LocalTarget) {
                                SourceSettings(SourceType.PROMPT, 2)
                            } else {
                                if (allowIp !is HostTarget) {
                                    BranchErrors.noMatch()
                                    return null
                                }
                                SourceSettings(SourceType.ALLOW, allowIp.host)
                            }
                            val crypto = profile.crypto
                            val hmacKey = crypto.hmacKey
                            // A profile with no HMAC key gets empty key text, and its base64 flag
                            // is false.
                            val hmacKeyText = hmacKey?.text
                            val hmacText = hmacKeyText ?: ""
                            val hmacBase64 = if (hmacKey != null) hmacKey.base64 else false
                            val baseCrypto = AccessSettings(
                                null,
                                hmacText,
                                hmacBase64,
                                crypto.digest,
                                crypto.hmacDigest,
                                crypto.legacy,
                                31,
                            )
                            val encryption = crypto
                            // With GPG disabled, the key text and its base64 flag come straight
                            // from the key, and the key ids are built through GpgKeyId.of. With
                            // GPG enabled, a missing key yields empty text and false, and the ids
                            // are built with the GpgKeyId constructor.
                            val cryptoForm = if (!encryption.gpgEnabled) {
                                val key = encryption.key
                                AccessSettings.copy(
                                    baseCrypto,
                                    false,
                                    key.text,
                                    key.base64,
                                    GpgKeyId.of(encryption.gpgRecipient),
                                    GpgKeyId.of(encryption.gpgSigner),
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    993,
                                )
                            } else {
                                val passphrase = encryption.key
                                val passphraseText = passphrase?.text
                                AccessSettings.copy(
                                    baseCrypto,
                                    true,
                                    passphraseText ?: "",
                                    if (passphrase != null) passphrase.base64 else false,
                                    GpgKeyId(encryption.gpgRecipient),
                                    GpgKeyId(encryption.gpgSigner),
                                    null,
                                    false,
                                    null,
                                    null,
                                    false,
                                    992,
                                )
                            }
                            val launch = profile.externalApp
                            // Maps the external-app choice into ServiceSettings. No app leaves
                            // every field null, a URL fills only the URL, an app fills only the
                            // package name, and an activity fills the package and activity names.
                            // Any other type ends in noMatch.
                            val launchForm = if (launch == NoExternalApp) {
                                ServiceSettings(null, null, null, null, null, 31)
                            } else if (launch is OpenUrl) {
                                ServiceSettings(ServiceType.SSH_URI, launch.url, null, null, null, 28)
                            } else if (launch is LaunchApp) {
                                ServiceSettings(ServiceType.OPENVPN, null, launch.packageName, null, null, 26)
                            } else {
                                if (launch !is LaunchActivity) {
                                    BranchErrors.noMatch()
                                    return null
                                }
                                ServiceSettings(ServiceType.WIREGUARD, null, null, launch.packageName, launch.activityName, 6)
                            }
                            val hostConfig = profile.wakeOnLan
                            // With a wake-on-LAN config, a null broadcast becomes empty text and
                            // the port becomes text. hostPath stays empty unless a password is
                            // set. Without a config, a default ExtraSettings is used.
                            val hostForm = if (hostConfig != null) {
                                val hostName = hostConfig.macAddress
                                val user = hostConfig.broadcast ?: ""
                                val hostPort = hostConfig.port.toString()
                                val path = hostConfig.password
                                if (path != null) {
                                    hostPath = path
                                }
                                ExtraSettings(hostName, user, hostPort, hostPath)
                            } else {
                                ExtraSettings()
                            }
                            // Publishes the rebuilt form only if state still holds the value read
                            // at the top of this iteration, then returns Unit. If compareAndSet
                            // fails, the loop starts over.
                            if (state.compareAndSet(
                                    current,
                                    KnockState.copy(
                                        editorState,
                                        false,
                                        KnockProfile(id, name, serverForm, accessForm, allowIpForm, cryptoForm, launchForm, hostForm),
                                        null,
                                        null,
                                        null,
                                        57,
                                    ),
                                )
                            ) {
                                return unit
                            }
                        }
                        BranchErrors.noMatch()
                        return null
                    }
                    // Stores the load error in state through the same retry loop. The profile form
                    // argument is null here.
                    if (outcome is Failure) {
                        do {
                            val value = state.value
                        } while (!state.compareAndSet(
                                value,
                                KnockState.copy(
                                    value as KnockState,
                                    false,
                                    null,
                                    null,
                                    null,
                                    outcome.error as ProfileError,
                                    29,
                                ),
                            )
                        )
                        return unit
                    }
                }
                BranchErrors.noMatch()
                null
            }
            // Forwards the captured second value to the captured BinaryFunction and returns
            // whatever the function returns. The same value is passed through as the branch result
            // on a resume.
            20 -> {
                val invoked = this.invoked
                val outcome: Any?
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val block = first as BinaryFunction
                    val event = second
                    this.invoked = true
                    var value = block.invoke(event, this)
                    if (value === suspended) {
                        value = suspended
                    }
                    outcome = value
                }
                outcome
            }
            // Same as kind 20, except that the argument is the value read from the ValueHolder at
            // first entry.
            21 -> {
                val invoked = this.invoked
                val outcome: Any?
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val block = first as BinaryFunction
                    val held = (second as ValueHolder).value
                    this.invoked = true
                    var value = block.invoke(held, this)
                    if (value === suspended) {
                        value = suspended
                    }
                    outcome = value
                }
                outcome
            }
            // Scrolls the text field so that the selection start is visible. It maps that offset
            // into the transformed text, finds its glyph box and asks the target to bring that box
            // into view.
            22 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val selection = first as TextFieldSelection
                    val offsetMapping = selection.offsetMapping
                    val packedRange = selection.value().selection
                    // The selection start is taken from the upper 32 bits of the packed range. For
                    // example, (5 shl 32) or 9 yields 5, which is then mapped to the transformed
                    // text.
                    val offset = offsetMapping.originalToTransformed((packedRange shr 32).toInt())
                    // Throws NullPointerException if there is no layout state or no layout result,
                    // so this branch depends on the text having been laid out.
                    val layoutResult = selection.layoutState?.layoutResult()!!
                    val multiParagraph = layoutResult.multiParagraph
                    // The transformed offset is clamped to 0..text length - 1, so boundingBox is
                    // never asked for a position at or past the end of non-empty text.
                    val bounds = multiParagraph.boundingBox(
                        NumberUtils.clamp(offset, 0, maxOf(0, multiParagraph.layoutInput.annotatedText.text.length - 1)),
                    )
                    val target = second as BringIntoViewTarget
                    this.invoked = true
                    if (target.bringIntoView(bounds, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Runs tap detection in the pointer scope and passes taps to SelectionTapLambdas
            // variant 1 for the captured selection. The branch completes when detectTaps returns.
            23 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val scope = first as PointerScope
                    val selection = second as TextFieldSelection
                    val onTap = SelectionTapLambdas(selection, 1)
                    this.invoked = true
                    if (Gestures.detectTaps(scope, null, onTap, this, 7) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Wraps the runner and block in WorkLambdas and runs it through runner.run with false
            // as the first argument. The run's result is returned as the branch's own value.
            24 -> {
                val invoked = this.invoked
                val outcome: Any?
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val runner = first as WorkRunner
                    val block = second as WorkBlock
                    val work = WorkLambdas(runner, null, block, 1)
                    this.invoked = true
                    var value = runner.run(false, work, this)
                    if (value === suspended) {
                        value = suspended
                    }
                    outcome = value
                }
                outcome
            }
            // Same as kind 20, except that the argument is the Emission's value read at first
            // entry.
            25 -> {
                val invoked = this.invoked
                val outcome: Any?
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val block = first as BinaryFunction
                    val emitted = (second as Emission).value
                    this.invoked = true
                    var value = block.invoke(emitted, this)
                    if (value === suspended) {
                        value = suspended
                    }
                    outcome = value
                }
                outcome
            }
            // Passes the receiver event to the processor. The event may be null, because first is
            // cast to a nullable type.
            26 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val event = first as InputEvent?
                    val processor = second as EventProcessor
                    this.invoked = true
                    if (processor.process(event, this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            // Runs a ScrollBlock inside a new coroutine scope with UserInput priority, using the
            // node's scroller and config together with the captured action.
            27 -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val node = first as ScrollNode
                    val scroller = node.scroller
                    val config = node.config
                    val action = second as ScrollAction
                    this.invoked = true
                    val priority = Priority.UserInput
                    if (ScopeUtils.coroutineScope(ScrollBlock(priority, scroller, action, config, null), this) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            else -> {
                val invoked = this.invoked
                if (invoked) {
                    if (invoked) {
                        Results.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val animator = first as BoundsAnimator
                    val edges = second as Edges
                    val left = edges.left
                    val top = edges.top
                    val bottom = edges.bottom
                    val right = edges.right
                    this.invoked = true
                    // All four edges are written before animate is called, so the animation starts
                    // from a complete set of bounds.
                    animator.left = left
                    animator.top = top
                    animator.bottom = bottom
                    animator.right = right
                    val animated = animator.animate(this)
                    // An animate call that completes without suspending is reduced to Unit, so
                    // only a real suspension is passed up.
                    if ((if (animated !== suspended) unit else animated) === suspended) {
                        unit = suspended
                    }
                }
                unit
            }
        }
    }
}
