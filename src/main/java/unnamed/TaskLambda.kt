/*
 * Runs one of twenty-nine short coroutine bodies inside a single suspend-lambda class. The tag
 * byte picks the body and the payload is the object it works on. Every body is the same two-step
 * state machine. On the first call it checks the incoming result, sets resumed and makes one
 * suspending call, handing back the suspension marker if that call suspends. On the second call it
 * takes the delivered result and finishes. invoke always builds a fresh copy through create before
 * starting, so each run has its own resumed flag while sharing payload and tag; several bodies
 * update UI state through compare-and-set retry loops.
 */
package unnamed

import android.util.Log

import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import fr.dalrevia.fwknop.presentation.service.KeepOpenService

import java.util.AbstractCollection
import java.util.LinkedHashMap

import org.openintents.openpgp.util.OpenPgpServiceConnection

import kotlin.Unit
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.CoroutineScope
import unnamed.AnyContinuation
import unnamed.AppSettings
import unnamed.CoroutineState
import unnamed.CoroutineUtils
import unnamed.DataFlow
import unnamed.DiagnosticState
import unnamed.Errors
import unnamed.NetworkSelector
import unnamed.NfcWriteViewModel
import unnamed.PagerViewModel
import unnamed.SessionStatus.Idle
import unnamed.SessionStatus.Running
import unnamed.SessionStatus.Starting
import unnamed.SessionStatus.Stopped
import unnamed.ProfileError
import unnamed.SettingsScreenState
import unnamed.SuspendLambda
import unnamed.TagReadViewModel

/**
 * Suspend lambda shared by several coroutine bodies: [tag] selects the body to run
 * and [payload] is the object that body works on.
 */
class TaskLambda(
    val payload: Any,
    completion: AnyContinuation?,
    val tag: Byte
) : SuspendLambda(2, completion), BinaryFunction {

    /**
     * Starts false on every instance that create builds. It is set true just before the body's one
     * suspending call, so the next invokeSuspend skips that call and treats its argument as the
     * call's result. A run that never suspends reads it only once.
     */
    var resumed = false

    /**
     * arg1 is cast to the scope and arg2 to the continuation. A new instance is built through
     * create rather than reusing this one, so repeated or overlapping runs never share the resumed
     * flag. The run is started with Unit as its initial result.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        (create(arg2 as AnyContinuation, arg1 as CoroutineScope) as TaskLambda).invokeSuspend(Unit)

    /**
     * Copies only payload and tag into the new instance and ignores value, so the copy starts with
     * resumed false and enters its body from the top.
     */
    override fun create(completion: AnyContinuation, value: Any?): AnyContinuation =
        TaskLambda(payload, completion, tag)

    /**
     * Returns either the body's final value or COROUTINE_SUSPENDED. When the marker is returned,
     * the suspending callee holds this instance as its continuation and later calls invokeSuspend
     * again with the awaited value. That second call takes the resumed branch of the same tag.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // Read only by tag 22, as the page to load when saved state holds no page.
        val defaultPage = 0
        // Stays null on the early-return paths that follow an illegal-state call, so those paths
        // return null rather than Unit.
        var returnValue: Any? = null
        return when (tag.toInt()) {
            0 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                val settings: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                    settings = result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Tag 0 reads the settings store's data flow through the NetworkSelector
                    // payload. Only its first emitted value is needed.
                    val data = (payload as NetworkSelector).store.stateFlow
                    resumed = true
                    // firstValue either returns the first stored settings at once or suspends. On
                    // resume that first value arrives as result and is assigned to settings in the
                    // other branch.
                    settings = FlowFunctions.firstValue(data, this)
                    if (settings == suspended) {
                        return suspended
                    }
                }
                // The body's value is the option field of the first settings snapshot, not Unit.
                // This is one of the few tags whose caller receives a real value.
                returnValue = (settings as AppSettings).vpnRouting
                returnValue
            }
            1 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val consumer = payload as SettingsConsumer
                    val data = consumer.repository.store.data
                    // Tag 1 hands every settings value from the consumer's repository to a
                    // SettingsFlowCollector bound to the consumer. The body completes with Unit
                    // once collect returns without suspending, or after the resume that follows
                    // its end.
                    val collector = SettingsFlowCollector(consumer, 0)
                    resumed = true
                    if (data.collect(collector, this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            2 -> {
                val unit = Unit
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val service = payload as AutoKnockService
                    resumed = true
                    val observeSettings = service.observeSettings
                    // Tag 2 collects the service's observed settings data, passing each value to
                    // MergedSuspendLambda kind 6 built around the AutoKnockService payload.
                    val outcome = CoroutineUtils.collectWith(
                        observeSettings.store.data, MergedSuspendLambda(service, null, 6), this
                    )
                    // Any outcome other than the marker is replaced by Unit. Only a real
                    // suspension causes the early return; the same shape recurs in tags 6, 11 and
                    // 14.
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                returnValue
            }
            3 -> {
                val model = payload as TextImportModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                val readResult: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                    readResult = result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val sources = model.sources
                    resumed = true
                    // Tag 3 reads text through the model's text source, cast to TextReader. The
                    // read may suspend, and the resulting String, or null, arrives as result on
                    // resume.
                    readResult = (sources.textSource as TextReader).readText(this)
                    if (readResult == suspended) {
                        return suspended
                    }
                }
                val text = readResult as String?
                val state = model.state
                // The compare-and-set loop rereads the state and retries until no other writer
                // changed it between the read and the write, so concurrent updates are not lost.
                // The new state passes whether the read returned null as one of its flags.
                do {
                    val value = state.getValue()
                } while (!state.compareAndSet(
                        value,
                        ImportUiState.copyDefault(value as ImportUiState, null, null, null, false, text == null, 31)
                    )
                )
                // A null read sends no event. Non-null text is first passed through cleanText, and
                // a TextEvent is sent only when that also gives a non-null value. For example,
                // text that cleanText turns to null sends nothing, even though the state update
                // has already run.
                if (text != null) {
                    val cleaned = CommonFunctions.cleanText(text)
                    if (cleaned != null) {
                        model.sendEvent(TextEvent(cleaned, 2))
                    }
                }
                returnValue = Unit
                returnValue
            }
            4 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val model = payload as RefreshModel
                    resumed = true
                    // Tag 4 runs one refresh on the RefreshModel payload and ends with Unit once
                    // the refresh returns or resumes.
                    if (model.refresh(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            5 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    resumed = true
                    // Tag 5 waits 2500 milliseconds before setting the ObservableValue payload to
                    // null. The reset runs on both paths: straight after a delay that does not
                    // suspend, or on the resume that follows it.
                    if (Timing.delay(2500L, this) == suspended) {
                        return suspended
                    }
                }
                (payload as ObservableValue).setValue(null)
                returnValue = Unit
                returnValue
            }
            6 -> {
                val unit = Unit
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val repository = (payload as RepositoryOwner).repository
                    resumed = true
                    // Tag 6 asks the repository source of a RepositoryOwner payload to prepare. A
                    // non-marker outcome counts as finished and gives Unit.
                    val outcome = repository.source.prepare(this)
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                returnValue
            }
            7 -> {
                val unit = Unit
                val model = payload as ScreenModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Tag 7 builds a flow from a ValueProvider over the ScreenModel. Its values go
                    // through a CountingCollector into a HandlerCollector that wraps a
                    // ValueHandler for the same model.
                    val flow: DataFlow = FlowBuilders.createFlow(ValueProvider(model, 18))
                    val handler = ValueHandler(model, 3)
                    resumed = true
                    val handlerCollector = HandlerCollector(handler, 7)
                    // The IntRef is created once per run and shared with the CountingCollector,
                    // so its count lasts across every value the flow emits during this collection.
                    val counter = IntRef()
                    var outcome = flow.collect(CountingCollector(counter, handlerCollector, 5), this)
                    // A finished collect is turned into Unit here. The check below then returns
                    // early only when collect really suspended.
                    if (outcome != suspended) {
                        outcome = unit
                    }
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                returnValue
            }
            8 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (started) {
                        CoroutineUtils.throwOnFailure(result)
                        returnValue = Unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Tag 8 gives the TripleRefCollector three fresh IntRefs, so the collector
                    // keeps its own mutable numbers across emissions of the timer UI state flow.
                    val firstRef = IntRef()
                    val secondRef = IntRef()
                    val thirdRef = IntRef()
                    val model = payload as TimerModel
                    val flow = model.uiState.flow
                    val collector = TripleRefCollector(firstRef, secondRef, thirdRef, model, 2)
                    resumed = true
                    // collectForever's return value is never read. The body does not finish on
                    // this call whatever that call returns.
                    SharedValueFlow.collectForever(flow, collector, this)
                    // The first call always reports suspension. The body completes only through a
                    // later resume, whose branch checks the result and returns Unit.
                    returnValue = suspended
                }
                returnValue
            }
            9 -> {
                val model = payload as TagReadViewModel
                val state = model.uiState
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                val loaded: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                    loaded = result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val loader = model.nfcReader
                    val id = model.nickname
                    resumed = true
                    // Tag 9 looks up a profile by the model's id through its loader's repository.
                    // The Outcome, or null, comes back directly or as result on resume.
                    loaded = loader.dispatcher.find(id, this)
                    if (loaded == suspended) {
                        return suspended
                    }
                }
                val outcome = loaded as Outcome?
                if (outcome != null) {
                    // On Success the profile is stored on the model before the state is rebuilt,
                    // so later code reading model.profile sees the loaded value.
                    if (outcome is Success) {
                        val profile = outcome.value as SpaConfig
                        model.scanJob = profile
                        // The required-field collection decides two state flags: whether KEY is
                        // required and whether SOURCE_IP is required. For example, a profile whose
                        // required fields hold only KEY gives true, then false.
                        val collection: AbstractCollection<*> = FieldRules.requiredFields(profile)
                        do {
                            val value = state.getValue()
                        } while (!state.compareAndSet(
                                value,
                                DiagnosticState.copy(
                                    value as DiagnosticState,
                                    collection.contains(ProfileField.KEY),
                                    collection.contains(ProfileField.SOURCE_IP),
                                    false, false, false, null, null, 497
                                )
                            )
                        )
                        return Unit
                    }
                    // On Failure the state keeps false flags and carries the message that
                    // ErrorMessages.describe builds from the ProfileError. Both update loops retry
                    // until the compare-and-set wins.
                    if (outcome is Failure) {
                        do {
                            val value = state.getValue()
                        } while (!state.compareAndSet(
                                value,
                                DiagnosticState.copy(
                                    value as DiagnosticState, false, false, false, false, false, null,
                                    ErrorMessages.describe(outcome.error as ProfileError), 253
                                )
                            )
                        )
                        return Unit
                    }
                }
                // Only Success and Failure outcomes return normally. A null outcome or any other
                // type reaches noWhenBranchMatched.
                Errors.noWhenBranchMatched()
                returnValue
            }
            10 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val connection = (payload as ConnectionHolder).connection
                    resumed = true
                    // Tag 10 opens the ConnectionHolder payload's connection. The body ends with
                    // Unit after connect returns or resumes.
                    if (connection.connect(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            11 -> {
                val unit = Unit
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val dispatcher = payload as ActionDispatcher
                    resumed = true
                    // Tag 11 dispatches the INITIAL action through the ActionDispatcher payload
                    // and waits until the dispatch finishes.
                    val outcome = dispatcher.dispatch(Actions.INITIAL, this)
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                returnValue
            }
            12 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val task = payload as PendingTask
                    resumed = true
                    // Tag 12 waits for the PendingTask payload through TaskSupport.await with a
                    // null second argument.
                    if (TaskSupport.await(task, null, this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            13 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                // Tag 13 records any throwable instead of letting it escape. This covers a failure
                // in the resumed result and one thrown by startSession on the first call.
                var error: Throwable? = null
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    try {
                        CoroutineUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        error = e
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val starter = payload as GlanceSessionStarter
                    // resumed is set inside the try, so a throw from startSession after the flag
                    // is set is still caught and logged below.
                    try {
                        resumed = true
                        if (starter.startSession(this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        error = e
                    }
                }
                // With no error the body ends with Unit. An error is logged with the tag
                // GlanceRemoteViewService and the throwable attached.
                if (error == null) {
                    return Unit
                }
                // The body's value here is the Int that Log.e returns, not Unit.
                returnValue = Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", error)
                returnValue
            }
            14 -> {
                val unit = Unit
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val repository = payload as DataRepository
                    resumed = true
                    // Tag 14 runs execute on the DataRepository payload's source. Like tag 6, it
                    // maps any non-marker outcome to Unit.
                    val outcome = repository.source.execute(this)
                    if ((if (outcome != suspended) unit else outcome) == suspended) {
                        return suspended
                    }
                }
                returnValue = unit
                returnValue
            }
            15 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val task = payload as UpdateTask
                    resumed = true
                    // Tag 15 runs the UpdateTask payload once and returns Unit after it completes.
                    if (task.run(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            16 -> {
                val unit = Unit
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    resumed = true
                    // Tag 16 waits 2000 milliseconds before scanning the KeepOpenService's
                    // keep-open jobs. The scan below runs on whichever path the delay finishes.
                    if (Timing.delay(2000L, this) == suspended) {
                        return suspended
                    }
                }
                val service = payload as KeepOpenService
                val jobs = service.keepOpenJobs
                // Finished jobs are gathered first and only completed after the scan ends, so
                // completing a job never happens while the jobs map is being iterated.
                val finished = LinkedHashMap<Any?, Any?>()
                val iterator = jobs.entries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        // Release the keep-open jobs whose sessions are no longer running
                        for (job in finished.values) {
                            (job as KeepOpenJob).done.complete(unit)
                        }
                        returnValue = unit
                        break
                    }
                    val entry = iterator.next()
                    // Each job key is a session id. The session is looked up by that id, and a job
                    // whose session is not found is left untouched.
                    val sessionId = (entry.key as Number).toInt()
                    val session = service.sessions.byId.get(sessionId) as SessionEntry?
                    if (session != null) {
                        val status = session.session.status
                        // Stopped and Idle sessions mark their job as finished, while Running and
                        // Starting ones leave it in place. For example, jobs {1: A, 2: B} with
                        // session 1 Stopped and session 2 Running complete only A.done.
                        if (status != Stopped && status != Idle) {
                            if (status !is Running && status != Starting) {
                                Errors.noWhenBranchMatched()
                                break
                            }
                        } else {
                            finished[entry.key] = entry.value
                        }
                    }
                }
                returnValue
            }
            17 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val animated = (payload as AnimatedItem).offset as AnimatedValue
                    val target = 0.0f
                    // Tag 17 animates the AnimatedItem's offset back to 0 using a spring spec
                    // built from the arguments shown.
                    val spec: SpringConfig = AnimationSpecs.springDefault(0.0f, 400.0f, 0.5f, 1)
                    resumed = true
                    if (CommonFunctions.animateToDefault(animated, target, spec, null, this, 8) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            18 -> {
                // Tag 18's outcome starts as the suspension marker. It is replaced only when
                // runScoped returns something else, so the body returns exactly what runScoped
                // returned.
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (started) {
                        CoroutineUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val signal = (payload as WaitingModel).signal
                    resumed = true
                    // runScoped runs a MergedBlock built over the WaitingModel's signal. On
                    // resume, the result value passes straight through as the body's value.
                    val scoped = ScopeHelpers.runScoped(MergedBlock(signal, null, 20), this)
                    if (scoped != outcome) {
                        outcome = scoped
                    }
                }
                outcome
            }
            19 -> {
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (started) {
                        CoroutineUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val binder = payload as OpenPgpBinder
                    resumed = true
                    // Tag 19 wraps the intercepted continuation in a cancellable waiter. The body
                    // suspends on that waiter instead of on a library call.
                    val waiter = CancellableWaiter(1, FlowFunctions.intercepted(this))
                    waiter.initCancellability()
                    val callback = BindCallback(waiter)
                    // The connection targets the provider package named by the string, with the
                    // callback holding the waiter.
                    val connection = OpenPgpServiceConnection(
                        binder.context,
                        "org.sufficientlysecure.keychain", callback
                    )
                    // The binder keeps the connection it is bound through. It is stored before
                    // binding starts.
                    binder.connection = connection
                    // The cancellation handler is registered before bindToService, so a
                    // cancellation during binding still reaches an UnbindHandler that holds this
                    // binder and connection.
                    waiter.invokeOnCancellation(UnbindHandler(binder, connection, 8))
                    connection.bindToService()
                    // getResult gives the marker while binding is pending, or the value at once if
                    // the waiter was already resumed. On resume that value arrives as result and
                    // is returned unchanged.
                    val bound = waiter.getResult()
                    if (bound != outcome) {
                        outcome = bound
                    }
                }
                outcome
            }
            20 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                val value: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                    // Tag 20's resumed result is expected to be a ResultBox, and its inner value
                    // is taken out here.
                    value = (result as ResultBox).value
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val request = payload as PendingRequest
                    resumed = true
                    value = TaskRunner.execute(request, this)
                    if (value == suspended) {
                        return suspended
                    }
                }
                // Both paths wrap the value in a new ResultBox. For example, an execute that
                // returns v at once and one that resumes with ResultBox(v) both give ResultBox(v).
                returnValue = ResultBox(value)
                returnValue
            }
            21 -> {
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (started) {
                        CoroutineUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val awaitable: Awaitable = payload as PendingResult
                    resumed = true
                    // Tag 21 awaits the PendingResult payload and returns its value directly; on
                    // resume the delivered result is passed through as is.
                    val awaited = awaitable.await(this)
                    if (awaited != outcome) {
                        outcome = awaited
                    }
                }
                outcome
            }
            22 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val pager = payload as PagerViewModel
                    // A missing page entry falls back to defaultPage. For example, no saved page
                    // loads page 0, while a saved 3 loads page 3.
                    val page = pager.savedState.get("page") as Int?
                    val pageIndex = page ?: defaultPage
                    resumed = true
                    if (pager.loadPage(pageIndex, this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            23 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val done = (payload as KeepOpenJob).done
                    resumed = true
                    // Tag 23 waits until the KeepOpenJob's done signal is completed. Tag 16
                    // completes it with Unit once the job's session is Stopped or Idle.
                    if (done.await(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            24 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val animator = (payload as AnimatedBox).animator
                    val target = 0.0f
                    resumed = true
                    // Tag 24 animates the AnimatedBox's animator to 0, passing this instance as
                    // the continuation before the target.
                    if (animator.animateTo(this, target) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            25 -> {
                var outcome: Any? = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (started) {
                        CoroutineUtils.throwOnFailure(result)
                        outcome = result
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val awaitable: Awaitable = payload as PendingCall
                    resumed = true
                    // Tag 25 follows the same pass-through pattern as tag 21, awaiting the
                    // PendingCall payload instead.
                    val awaited = awaitable.await(this)
                    if (awaited != outcome) {
                        outcome = awaited
                    }
                }
                outcome
            }
            26 -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val model = payload as SyncModel
                    resumed = true
                    // Tag 26 runs one sync on the SyncModel payload and finishes with Unit.
                    if (model.sync(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            27 -> {
                val model = payload as NfcWriteViewModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                val settings: Any?
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                    settings = result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    val data = model.reader.client.stateFlow
                    resumed = true
                    // Tag 27 takes only the first settings value from the view model's repository
                    // store, the same read that tag 0 makes.
                    settings = FlowFunctions.firstValue(data, this)
                    if (settings == suspended) {
                        return suspended
                    }
                }
                val snapshot = settings as AppSettings
                val state = model.uiState
                // The retry loop copies that snapshot into the current SettingsScreenState and repeats
                // until the compare-and-set succeeds. An update made elsewhere in between is kept,
                // not overwritten.
                do {
                    val value = state.getValue()
                } while (!state.compareAndSet(value, SettingsScreenState.copy(value as SettingsScreenState, snapshot, null, 4)))
                returnValue = Unit
                returnValue
            }
            28 -> {
                val model = payload as TickerModel
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Tag 28's counter starts at 1 and is shared with the CountingProvider. Its
                    // value therefore carries from one emission to the next within this run.
                    val counter = IntRef()
                    counter.element = 1
                    val flow: DataFlow = FlowBuilders.createFlow(CountingProvider(model, counter, 22))
                    val handler = TickHandler(model, null)
                    resumed = true
                    // The flow is collected with a TickHandler for the same model. The body
                    // returns Unit only after that collection finishes.
                    if (CoroutineUtils.collectWith(flow, handler, this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
            else -> {
                val suspended = CoroutineState.COROUTINE_SUSPENDED
                val started = resumed
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return returnValue
                    }
                    CoroutineUtils.throwOnFailure(result)
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    // Every tag not matched above, negative values included, is treated as a
                    // StartupTask and run once.
                    val task = payload as StartupTask
                    resumed = true
                    if (task.run(this) == suspended) {
                        return suspended
                    }
                }
                returnValue = Unit
                returnValue
            }
        }
    }
}
