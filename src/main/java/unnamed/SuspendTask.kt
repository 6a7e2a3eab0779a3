/*
 * Runs one of several coroutine bodies through a single continuation class: caseIndex, fixed at
 * construction, picks the branch of invokeSuspend, and label records where that branch resumes.
 * invoke takes a value and a completion, asks create for a fresh instance with the same captures,
 * and starts it by calling invokeSuspend with Unit. The captured values sit in target and
 * argument, and several branches also overwrite target to keep a local alive across a suspension.
 * Each branch sets label before a suspending call and returns COROUTINE_SUSPENDED if that call
 * suspends; otherwise it carries on in the same call, and a later resume re-enters the same branch
 * with the stored label and the callee's result.
 */
package unnamed

import android.database.SQLException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Several suspend lambdas sharing one class: [caseIndex] picks the body that runs,
 * [label] holds the resume point of that body's state machine.
 */
public class SuspendTask(
    target: Any?,
    argument: Any?,
    completion: Continuation<Any?>?,
    caseIndex: Byte
) : SuspendLambda(2, completion), BinaryFunction {
    /**
     * Resume point of the running branch. 0 starts the body, and each suspending call stores its
     * own positive value first. A value the branch does not know ends in illegalState with the
     * resume-before-invoke message.
     */
    @JvmField
    public var label: Byte = 0

    /**
     * Selects the body. create copies it unchanged for the listed indices and replaces any other
     * value with 13, which invokeSuspend handles in its else branch.
     */
    @JvmField
    public val caseIndex: Byte = caseIndex

    /**
     * Captured object for most branches. Cases 7 and 12 receive it from create's value. Cases 7,
     * 8, 10 and 12 also reuse it to hold the scope, controller, consumer or connection across a
     * suspension, and set it back to null once it is no longer needed.
     */
    @JvmField
    public var target: Any? = target

    /**
     * Second captured value, never reassigned; each branch casts it to the type it expects, such
     * as the blink state, the update message or the host string.
     */
    @JvmField
    public val argument: Any? = argument

    /**
     * Leaves target null for branches that either fill it from create's value afterwards (7 and
     * 12) or only use it as scratch storage (8 and 10).
     */
    public constructor(argument: Any?, completion: Continuation<Any?>?, caseIndex: Byte) :
        this(null, argument, completion, caseIndex)

    /**
     * Builds a new instance from p1 and the continuation in p2, then runs it from label 0. For
     * case 2 the body's return value is not passed on, and the caller always receives
     * COROUTINE_SUSPENDED.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            2.toByte() -> {
                (create(p2 as Continuation<Any?>?, p1) as SuspendTask).invokeSuspend(Unit)
                return SuspendState.COROUTINE_SUSPENDED
            }
            else -> return (create(p2 as Continuation<Any?>?, p1) as SuspendTask).invokeSuspend(Unit)
        }
    }

    /**
     * Each call yields a separate instance, so two runs of the same body never share a label or
     * stored locals; the branches below differ only in how target starts out.
     */
    public override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (caseIndex.toInt()) {
            // Here value becomes target: invokeSuspend later casts it to a CoroutineScope for case
            // 7 and to a DatabaseConnection for case 12.
            7, 12 -> {
                val t = SuspendTask(argument, completion, caseIndex)
                t.target = value
                return t
            }
            // Cases 8 and 10 take what they need from argument, so target starts as null. Indices
            // 0 to 6, 9 and 11 copy target as well. Any other index, for example 13 or 40, becomes
            // 13, so the copy runs the host-check body.
            8, 10 -> return SuspendTask(argument, completion, caseIndex)
            in 0..6, 9, 11 -> return SuspendTask(target, argument, completion, caseIndex)
            else -> return SuspendTask(target, argument, completion, 13)
        }
    }

    /**
     * Dispatches on caseIndex. Within a branch, label tells whether this is the first entry or a
     * resume after a particular suspending call. result carries the callee's value or failure, and
     * throwOnFailure rethrows a failure before anything else runs.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        // Sentinel compared by identity with each callee's return value, to tell a suspension from
        // immediate completion.
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (caseIndex.toInt()) {
            0 -> {
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // Waits for one frame of the context's frame clock, passing FrameCallback(11)
                    // through an adapter; if the call returns without suspending, control falls
                    // through to the collection step below.
                    val callback = FrameCallback(11)
                    label = 1
                    if (FrameClocks.frameClock(context).withFrameNanos(this, FrameCallbackAdapter(callback, 1)) === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                    // Label 2 is set only right before collection starts, and a failing resume has
                    // already rethrown above; a normal resume here reaches nothingValue instead of
                    // returning a value.
                    Checks.nothingValue()
                    return null
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Reached after the frame, either at once or on resume at label 1; a controller
                // without a state flow ends the body with Unit.
                val flow = (target as EffectController).stateFlow() ?: return Unit
                label = 2
                // The collect call's return value is not compared with the sentinel, so once
                // collection begins this branch always reports suspension.
                ObservableStateImpl.collect(flow as ObservableStateImpl, StateCollector(argument as ValueReceiver, 0), this)
                return suspended
            }
            1 -> {
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // Resets the animator to 0 before any animation, so every mode starts from the
                    // same value.
                    val animator = target as FloatAnimator
                    label = 1
                    if (animator.snapTo(this, 0.0f) === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                } else if (state == 2 || state == 3) {
                    // Labels 2 and 3 mark the two animateTo calls; resuming from either means the
                    // animation is over, so the body returns Unit.
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The mode's ordinal picks the follow-up. 0 stops after the snap, 1 runs a
                // repeatable tween built from 1400 and 6, and 2 runs a single tween built from
                // 900. Any other ordinal reaches noWhenBranchMatched.
                val ordinal = (argument as AnimationMode).ordinal
                if (ordinal == 0) {
                    return Unit
                }
                if (ordinal == 1) {
                    val animator = target as FloatAnimator
                    val spec = AnimationSpecs.repeatable(AnimationSpecs.tween(1400, 2, Easings.loopEasing), 6)
                    label = 2
                    // animateTo targets 1.0; if it completes without suspending the body ends at
                    // once, otherwise the resume comes back at label 2.
                    if (FloatAnimator.animateTo(animator, 1.0f, spec, null, this, 12) !== suspended) {
                        return Unit
                    }
                } else {
                    if (ordinal != 2) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    val animator = target as FloatAnimator
                    val spec = AnimationSpecs.tween(900, 2, Easings.oneShotEasing)
                    label = 3
                    if (FloatAnimator.animateTo(animator, 1.0f, spec, null, this, 12) !== suspended) {
                        return Unit
                    }
                }
                return suspended
            }
            2 -> {
                // Blink loop over a shared alpha value. target may hold the previous blink job,
                // which must end before this run writes alpha.
                val blink = argument as BlinkState
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // A previous job is cancelled and then joined, so its catch block has set
                    // alpha to 0 before this run sets it to 1. With no previous job, the body goes
                    // straight to the loop setup.
                    val job = target as TaskHandle?
                    if (job != null) {
                        label = 1
                        job.cancel(null)
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                } else if (state < 0 || state > 4) {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // States 0 and 1 enter this block as a fresh start, while 2 to 4 are resumes from
                // suspensions inside it.
                try {
                    if (state == 2) {
                        Results.throwOnFailure(result)
                        // awaitCancellation never completes normally, so a normal resume at label
                        // 2 has no value to continue with and throws NothingValueException.
                        throw NothingValueException()
                    }
                    if (state == 4) {
                        Results.throwOnFailure(result)
                        // Resuming after the hidden phase: alpha becomes 1 again, and the code
                        // below waits another 500 before re-entering the loop.
                        blink.alpha.set(1.0f)
                    } else if (state == 3) {
                        Results.throwOnFailure(result)
                    } else {
                        blink.alpha.set(1.0f)
                        // When blinking is off, alpha stays at 1 and the body waits until the
                        // coroutine is cancelled.
                        if (!blink.blinking) {
                            label = 2
                            CoroutineHelpers.awaitCancellation(this)
                            return suspended
                        }
                    }
                    // A resume at label 3 skips this wait and goes straight into the loop. Trace
                    // from the start: alpha 1, wait 500, the loop sets 0, wait 500 at label 4; the
                    // resume sets 1, waits 500 at label 3, then re-enters the loop and sets 0.
                    if (state != 3) {
                        label = 3
                        if (CoroutineHelpers.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                    // Toggle between hidden and shown every 500 ms until cancelled.
                    while (true) {
                        blink.alpha.set(0.0f)
                        label = 4
                        if (CoroutineHelpers.delay(500L, this) === suspended) {
                            return suspended
                        }
                        blink.alpha.set(1.0f)
                        label = 3
                        if (CoroutineHelpers.delay(500L, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Any exit, including cancellation from a later run's cancel call, leaves
                    // alpha at 0 before the exception propagates.
                    blink.alpha.set(0.0f)
                    throw e
                }
            }
            3 -> {
                val message = argument as UpdateMessage
                val store = target as DataStoreCore
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // Reads the store's cached state to decide whether the update can run at once
                    // or the store must be read first.
                    val current = store.inMemoryCache.currentState()
                    if (current is DataState) {
                        val transform = message.transform
                        val callerContext = message.callerContext
                        // With data already cached, the transform runs under the coordinator's
                        // lock. The lock call's return value, either the sentinel or the update's
                        // result, is returned directly.
                        label = 1
                        return store.coordinator().lock(TransformUpdate(store, callerContext, transform, null), this)
                    }
                    // A final state rethrows the exception it holds, an unexpected state ends in
                    // illegalState, and any other state type reaches noWhenBranchMatched.
                    if (current !is ReadFailedState && current !is UninitializedState) {
                        if (current is FinalState) {
                            throw current.finalException
                        }
                        if (current is UnexpectedState) {
                            Checks.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    // Another read happens only when the current state is the identical object
                    // recorded in the message. A different state is treated as a newer read
                    // failure, and its read exception is thrown.
                    if (current !== message.lastState) {
                        throw (current as ReadFailedState).readException
                    }
                    label = 2
                    // After readAndInit completes, directly or on resume at label 2, control
                    // reaches the locked update at label 3.
                    if (store.readAndInit(this) === suspended) {
                        return suspended
                    }
                } else if (state == 1 || state == 3) {
                    // Labels 1 and 3 are the two lock calls, so the result is the update's value
                    // and is returned unchanged.
                    Results.throwOnFailure(result)
                    return result
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val transform = message.transform
                val callerContext = message.callerContext
                label = 3
                return store.coordinator().lock(TransformUpdate(store, callerContext, transform, null), this)
            }
            4 -> {
                val model = target as TagReadViewModel
                val state = label.toInt()
                val outcome: Any?
                if (state == 0) {
                    Results.throwOnFailure(result)
                    val runner = model.tagParser
                    val knockTarget = argument as LaunchRequest
                    // Runs the tag parser on the launch request, reporting progress to the model
                    // through KnockProgressCallback; the outcome arrives directly or on resume at
                    // label 1.
                    val callback = KnockProgressCallback(model)
                    label = 1
                    outcome = runner.execute(knockTarget, callback, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                    outcome = result
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val knockOutcome = outcome as Outcome?
                if (knockOutcome != null) {
                    if (knockOutcome is Success) {
                        // A success clears the model's source value.
                        model.updateSource(null)
                        return Unit
                    }
                    if (knockOutcome is Failure) {
                        val error = knockOutcome.error as KnockError
                        label = 2
                        // Only a KnockGpgFailure whose gpgError is a GpgInteractionRequired
                        // produces a RequestHandle from its requestCode. Every other failure goes
                        // to updateSource with the value from DiagnosticErrors.of.
                        val wrapped = error as? KnockGpgFailure
                        val cause = wrapped?.gpgError
                        val coded = cause as? GpgInteractionRequired
                        val code = if (coded != null) RequestHandle(coded.requestCode) else null
                        if (code != null) {
                            var updated: LaunchRequest? = null
                            // The pending request is replaced by a copy carrying the new handle.
                            // Without a pending request, the field becomes null.
                            val pending = model.pendingRequest
                            if (pending != null) {
                                updated = LaunchRequest.copy(pending, LaunchParams.copy(pending.params, null, null, code, 3))
                            }
                            model.pendingRequest = updated
                            // Sends an OpenPendingIntentEvent for that request code on the model's
                            // event channel. A suspended send resumes at label 2, which returns
                            // Unit.
                            if (model.eventChannel.send(this, OpenPendingIntentEvent(code.requestCode)) === suspended) {
                                return suspended
                            }
                        } else {
                            model.updateSource(DiagnosticErrors.of(error))
                        }
                        return Unit
                    }
                }
                // A null outcome, or one that is neither Success nor Failure, ends here.
                Errors.noWhenBranchMatched()
                return null
            }
            5 -> {
                val model = argument as HistoryViewModel
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    val action = target as HistoryAction
                    // The action is matched by equality against two singletons. Clearing history
                    // runs a database block labelled 'knock history clear', disabling sets the
                    // history mode to OFF, and anything else reaches noWhenBranchMatched.
                    if (Equality.areEqual(action, ClearHistoryAction)) {
                        val store = model.repository
                        label = 1
                        val database = store
                        if (database.perform("knock history clear", HistoryBlock(2, null, 0), this) !== suspended) {
                            return Unit
                        }
                    } else {
                        if (!Equality.areEqual(action, DisableHistoryAction)) {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        val settings = model.settings
                        label = 2
                        if (settings.setHistoryMode(HistoryMode.OFF, this) !== suspended) {
                            return Unit
                        }
                    }
                    // Reached only when the chosen call suspended; the resume comes back at label
                    // 1 or 2, and both simply return Unit.
                    return suspended
                }
                if (state == 1 || state == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                }
                Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            6 -> {
                val model = target as KnockListModel
                val uiState = model.uiState
                val state = label.toInt()
                val outcome: Any?
                if (state == 0) {
                    Results.throwOnFailure(result)
                    val runner = model.runner
                    val knockTarget = argument as KnockTarget
                    label = 1
                    // Runs the knock for the target in argument, with progress ignored; the
                    // outcome arrives directly or on resume at label 1.
                    outcome = runner.execute(knockTarget, DefaultCallbacks.ignoreProgress, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                    outcome = result
                } else if (state == 2 || state == 3) {
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val knockOutcome = outcome as Outcome?
                if (knockOutcome != null) {
                    if (knockOutcome is Success) {
                        val knockResult = knockOutcome.value as KnockResult
                        label = 2
                        // Success hands the KnockResult to handleSuccess; labels 2 and 3 are both
                        // final resume points that return Unit.
                        if (model.handleSuccess(knockResult, this) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (knockOutcome is Failure) {
                        val error = knockOutcome.error as KnockError
                        label = 3
                        val wrapped = error as? KnockGpgFailure
                        val cause = wrapped?.gpgError
                        val coded = cause as? GpgInteractionRequired
                        // Same detection as in the tag branch: only a GpgInteractionRequired cause
                        // inside a KnockGpgFailure yields an IntentRequest.
                        val code = if (coded != null) IntentRequest(coded.requestCode) else null
                        val last = model.lastTarget
                        // On every failure, the last target is rewritten as a copy holding the
                        // request, which is null when there is none. The permission path below
                        // reads this updated copy.
                        model.lastTarget = if (last != null) KnockTarget.copy(last, KnockOptions.copy(last.options, null, null, code, 3)) else null
                        if (code != null) {
                            if (model.events.send(this, OpenPendingIntentEvent(code.requestCode)) === suspended) {
                                return suspended
                            }
                        } else if (Equality.areEqual(error, KnockLocalNetworkPermissionRequired)) {
                            // For the local network permission error, the UI state depends on the
                            // permission status. If it is permanently denied, an error with the
                            // blocked text is shown; otherwise a permission request for the
                            // target's host address. A missing target, host or address leaves the
                            // UI state unchanged.
                            val current = model.lastTarget
                            if (current != null) {
                                val host = current.host
                                if (host != null) {
                                    val address = host.host
                                    if (address != null) {
                                        if ((model.permissions.statusSource.current.value as PermissionStatus)
                                                .stateOf("android.permission.ACCESS_LOCAL_NETWORK") == PermissionState.PERMANENTLY_DENIED) {
                                            uiState.updateState(null, ErrorState(KnockLocalNetworkBlocked.toUiTextFromError(), true, false, 12))
                                        } else {
                                            uiState.updateState(null, PermissionRequestState(address, PermissionKind.LOCAL_NETWORK))
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other errors show their own text; the second flag is true only when
                            // the error equals KnockLocalNetworkBlocked.
                            uiState.updateState(null, ErrorState(error.toUiTextFromError(), error == KnockLocalNetworkBlocked, false, 4))
                        }
                        return Unit
                    }
                }
                Errors.noWhenBranchMatched()
                return null
            }
            7 -> {
                val animator = argument as InteractionAnimator
                val state = label.toInt()
                val scope: CoroutineScope
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // The coroutine scope from create decides how long the loop runs; target keeps
                    // it across each suspension.
                    scope = target as CoroutineScope
                } else if (state == 1 || state == 2) {
                    scope = target as CoroutineScope
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    var event: Any?
                    if (state == 1) {
                        Results.throwOnFailure(result)
                        event = result
                    } else {
                        if (state == 2) {
                            Results.throwOnFailure(result)
                        }
                        // Once the scope is no longer active, the animator's job reference is
                        // cleared and the body ends.
                        if (!CoroutineHelpers.isActive(scope.coroutineContext)) {
                            animator.job = null
                            return Unit
                        }
                        val interactions = animator.interactions
                        target = scope
                        label = 1
                        // Waits for the next interaction event from the animator's channel; a
                        // resume at label 1 delivers that event as result.
                        event = interactions.receive(this)
                        if (event === suspended) {
                            return suspended
                        }
                    }
                    // Animate each received interaction while the scope stays active.
                    while (true) {
                        val interaction = event as InteractionEvent
                        // The two distances, 6 and 1 converted to pixels with the animator's
                        // density, are passed to animate together with the event; label 2 resumes
                        // after the animation.
                        val largePx = animator.density.toPx(6.0f)
                        val smallPx = animator.density.toPx(1.0f)
                        val animatable = animator.animatable
                        target = scope
                        label = 2
                        if (animator.animate(animatable, interaction, largePx, smallPx, this) === suspended) {
                            return suspended
                        }
                        if (!CoroutineHelpers.isActive(scope.coroutineContext)) {
                            animator.job = null
                            return Unit
                        }
                        val interactions = animator.interactions
                        target = scope
                        label = 1
                        event = interactions.receive(this)
                        if (event === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Failure or cancellation also clears the job before rethrowing, so every exit
                    // from this body leaves the animator's job null.
                    animator.job = null
                    throw e
                }
            }
            8 -> {
                val state = label.toInt()
                val repository: SessionController
                val current: Any?
                if (state == 0) {
                    Results.throwOnFailure(result)
                    val model = argument as SessionController
                    repository = model
                    // Takes the first value of the settings flow; target keeps the controller
                    // while that read is suspended.
                    val data = model.settingsFlow
                    target = repository
                    label = 1
                    current = Results.first(data, this)
                    if (current === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    repository = target as SessionController
                    Results.throwOnFailure(result)
                    current = result
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Builds an AppSettings copy from that first value and sends it through the
                // controller. target is cleared first, since nothing is needed after the send.
                val updated = AppSettings.copy(current as AppSettings, false, false, true, false, false, null, false, false, null, null, false,
                        null, 0, null, 16379)
                target = null
                label = 2
                if (repository.sendMessage(updated, this) !== suspended) {
                    return Unit
                }
                return suspended
            }
            9 -> {
                val request = argument as UpdateRequest
                val model = target as UpdateModel
                val uiState = model.uiState
                val state = label.toInt()
                if (state != 3) {
                    val outcome: Outcome?
                    if (state == 0) {
                        Results.throwOnFailure(result)
                        // Compare-and-set loop: it rereads the state and retries until no
                        // concurrent writer replaced the value in between, so the copy is always
                        // based on the latest state.
                        do {
                            val value = uiState.value
                        } while (!uiState.compareAndSet(value, UpdateUiState.copy(value as UpdateUiState, false, true, null, 11)))
                        // Check requests go to the checker's updater and the install request to
                        // the installer's updater; any other request reaches noWhenBranchMatched.
                        if (request !is CheckRequest) {
                            if (!Equality.areEqual(request, InstallRequest)) {
                                Errors.noWhenBranchMatched()
                                return null
                            }
                            val installer = model.installer
                            label = 2
                            val updater = installer.updater
                            val installed = updater.run(UpdateStep(updater, null), this)
                            if (installed === suspended) {
                                return suspended
                            }
                            outcome = installed as Outcome?
                        } else {
                            val checker = model.checker
                            val force = request.force
                            label = 1
                            val updater = checker.updater
                            val checked: Any?
                            if (force && !updater.isSupported()) {
                                // A forced check on an unsupported updater fails with
                                // NotAvailableError without calling run and without suspending.
                                checked = Failure(NotAvailableError)
                            } else {
                                checked = updater.run(UpdateStep(updater, force, null), this)
                            }
                            if (checked === suspended) {
                                return suspended
                            }
                            outcome = checked as Outcome?
                        }
                    } else if (state == 1 || state == 2) {
                        Results.throwOnFailure(result)
                        outcome = result as Outcome?
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    if (outcome == null) {
                        Errors.noWhenBranchMatched()
                        return null
                    }
                    if (outcome is Success) {
                        val events = model.events
                        // Success sends an UpdateFinishedEvent with the request's message id; a
                        // resume at label 3 goes straight to the final state update.
                        val event = UpdateFinishedEvent(request.messageId())
                        label = 3
                        if (events.send(this, event) === suspended) {
                            return suspended
                        }
                    } else {
                        if (outcome !is Failure) {
                            Errors.noWhenBranchMatched()
                            return null
                        }
                        // Failure stores the text derived from the UpdateError in the state, again
                        // through a retrying compare-and-set.
                        do {
                            val value = uiState.value
                        } while (!uiState.compareAndSet(value,
                                UpdateUiState.copy(value as UpdateUiState, false, false, ErrorTexts.forUpdateError(outcome.error as UpdateError), 7)))
                    }
                } else {
                    Results.throwOnFailure(result)
                }
                // Every path that reaches this point (success, failure or resume at label 3) ends
                // with this last state update before returning Unit.
                do {
                    val value = uiState.value
                } while (!uiState.compareAndSet(value, UpdateUiState.copy(value as UpdateUiState, false, false, null, 11)))
                return Unit
            }
            10 -> {
                val runner = argument as MessageRunner
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // The runner must start with a positive remaining count; zero or less fails
                    // the check before any message is taken.
                    if (((runner.remaining as AtomicHolder).value as AtomicInteger).get() <= 0) {
                        Checks.illegalState("Check failed.")
                        return null
                    }
                } else {
                    if (state == 1) {
                        // Resume after receive: result is the message, and target is the consumer
                        // saved before suspending.
                        val consumer = target as MessageConsumer
                        Results.throwOnFailure(result)
                        target = null
                        label = 2
                        if (consumer.invoke(result, this) === suspended) {
                            return suspended
                        }
                    } else if (state == 2) {
                        Results.throwOnFailure(result)
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Each handled message lowers the count by one, and the body stops when it
                    // reaches 0. With a count of 2 and no other changes, two messages are handled
                    // and the second decrement returns Unit.
                    if (((runner.remaining as AtomicHolder).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
                // Hand queued messages to the consumer until none are left.
                while (true) {
                    // Throws a cancellation exception when the runner's scope is no longer active,
                    // before waiting for another message.
                    CoroutineHelpers.ensureActive((runner.scope as CoroutineScope).coroutineContext)
                    val consumer = runner.consumer as MessageConsumer
                    val queue = runner.queue as EventQueue
                    target = consumer
                    label = 1
                    val message = queue.receive(this)
                    if (message === suspended) {
                        return suspended
                    }
                    target = null
                    label = 2
                    if (consumer.invoke(message, this) === suspended) {
                        return suspended
                    }
                    if (((runner.remaining as AtomicHolder).value as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }
            11 -> {
                val state = label.toInt()
                if (state == 0) {
                    Results.throwOnFailure(result)
                    // Waits for the job in target to finish, then completes the pending work;
                    // label 1 resumes after the join and label 2 after complete.
                    val job = target as TaskHandle
                    label = 1
                    if (job.join(this) === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val work = argument as PendingWork
                label = 2
                if (work.complete(this) !== suspended) {
                    return Unit
                }
                return suspended
            }
            12 -> {
                val state = label.toInt()
                val tables: Any?
                if (state == 2) {
                    // Resume after the transaction: result holds the set of tables, and an
                    // SQLException carried in it yields the empty set instead.
                    tables = try {
                        Results.throwOnFailure(result)
                        result
                    } catch (e: SQLException) {
                        return EmptyHolders.emptySet
                    }
                } else {
                    val connection: DatabaseConnection
                    val inTransaction: Any?
                    if (state == 0) {
                        Results.throwOnFailure(result)
                        connection = target as DatabaseConnection
                        target = connection
                        label = 1
                        // Asks whether the connection is already inside a transaction; target
                        // keeps the connection across this suspension.
                        inTransaction = connection.inTransaction(this)
                        if (inTransaction === suspended) {
                            return suspended
                        }
                    } else if (state == 1) {
                        connection = target as DatabaseConnection
                        Results.throwOnFailure(result)
                        inTransaction = result
                    } else {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // Inside an existing transaction nothing is checked, and the empty set is
                    // returned.
                    if (inTransaction as Boolean) {
                        return EmptyHolders.emptySet
                    }
                    tables = try {
                        val block = TrackerBlock(argument as TableObserver, null, 27)
                        target = null
                        label = 2
                        // Runs the observer's TrackerBlock in an immediate transaction; an
                        // SQLException thrown while starting it also returns the empty set.
                        val checked = connection.withTransaction(TransactionType.IMMEDIATE, block, this)
                        if (checked === suspended) {
                            return suspended
                        }
                        checked
                    } catch (e: SQLException) {
                        return EmptyHolders.emptySet
                    }
                }
                return tables as Set<*>
            }
            else -> {
                // Host-check body, used for index 13 and for every index that create maps to it;
                // argument is the host and target the model.
                val host = argument as String
                val model = target as HostCheckModel
                val uiState = model.uiState
                val state = label.toInt()
                val outcome: Any?
                if (state == 0) {
                    Results.throwOnFailure(result)
                    val checker = model.checker
                    label = 1
                    // Checks the host; the outcome arrives directly or on resume at label 1.
                    outcome = checker.check(host, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                } else if (state == 1) {
                    Results.throwOnFailure(result)
                    outcome = result
                } else if (state == 2) {
                    Results.throwOnFailure(result)
                    return Unit
                } else {
                    Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val checkOutcome = outcome as Outcome?
                if (checkOutcome != null) {
                    if (checkOutcome is Success) {
                        // Success returns the UI to idle and then emits a HostVerifiedEvent for
                        // the host; a resume at label 2 only returns Unit.
                        uiState.updateState(null, IdleState)
                        val events = model.events
                        val event = HostVerifiedEvent(host)
                        label = 2
                        if (events.send(this, event) === suspended) {
                            return suspended
                        }
                        return Unit
                    }
                    if (checkOutcome is Failure) {
                        val error = checkOutcome.error as KnockError
                        // Reads the current local network permission status once to choose the
                        // failure state.
                        val deniedPermanently = (model.permissions.statusSource.current.value as PermissionStatus)
                                .stateOf("android.permission.ACCESS_LOCAL_NETWORK") == PermissionState.PERMANENTLY_DENIED
                        // If permission is required and not permanently denied, the UI asks for
                        // it. An error that is neither permission-required nor blocked shows its
                        // own text with flag false. The rest, blocked or required but permanently
                        // denied, show the fixed resource text with flag true.
                        uiState.updateState(null,
                                if (Equality.areEqual(error, KnockLocalNetworkPermissionRequired) && !deniedPermanently) HostPermissionState(host)
                                else if (!Equality.areEqual(error, KnockLocalNetworkPermissionRequired) && !Equality.areEqual(error, KnockLocalNetworkBlocked))
                                    HostErrorState(host, error.toUiTextFromError(), false)
                                else HostErrorState(host, ResourceUiText(2131755235), true))
                        return Unit
                    }
                }
                // A null outcome, or any other outcome type, ends here.
                Errors.noWhenBranchMatched()
                return null
            }
        }
    }
}
