/*
 * Runs nine suspend lambda bodies, selected by caseId 0 to 8. They pick an OpenPGP key for the
 * knock state, save a draft, emit stored state and then its updates, forward a flow into a channel
 * (cases 3 and 5), save a bitmap and report the result, join a job before a follow-up, run a task
 * between hooks, and sync table observers in a transaction. invoke asks create for a fresh
 * instance bound to the caller's continuation, then calls invokeSuspend, which dispatches on
 * caseId to one private body. Each body is a resumable state machine: state holds the resume
 * point, and firstCapture and secondCapture carry values across suspensions. An unknown state
 * takes the illegal-state path and yields null.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.util.concurrent.locks.ReentrantLock
import fr.dalrevia.fwknop.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

// Several suspend lambdas share this class; caseId selects the body that runs.
class PgpKeyCoroutine(
    var firstCapture: Any?,
    var secondCapture: Any?,
    val thirdCapture: Any?,
    completion: Continuation<Any?>?,
    val caseId: Byte
) : SuspendLambda(2, completion), ComposeFunction {

    /**
     * Resume point of the running body: it is 0 on first entry and is set to a step number just
     * before each call that may suspend, so the next invokeSuspend continues after that call.
     */
    var state: Byte = 0

    constructor(secondCapture: Any?, thirdCapture: Any?, completion: Continuation<Any?>?, caseId: Byte) :
        this(null, secondCapture, thirdCapture, completion, caseId)

    constructor(thirdCapture: Any?, completion: Continuation<Any?>?, caseId: Byte) :
        this(null, null, thirdCapture, completion, caseId)

    /**
     * first is the lambda's receiver (a scope, store, collector, channel or connection, depending
     * on the case) and second is the caller's continuation; the new instance from create starts at
     * state 0.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val caseId = this.caseId
        val unit = Unit
        return when (caseId.toInt()) {
            0, 3, 4, 6, 7 -> {
                val scope = first as CoroutineScope?
                (create(second as Continuation<Any?>?, scope) as PgpKeyCoroutine).invokeSuspend(unit)
            }
            1 -> {
                val store = first as DraftStore?
                (create(second as Continuation<Any?>?, store) as PgpKeyCoroutine).invokeSuspend(unit)
            }
            2 -> {
                val collector = first as FlowCollector?
                (create(second as Continuation<Any?>?, collector) as PgpKeyCoroutine).invokeSuspend(unit)
            }
            5 -> {
                val operation = first as SendChannel<Any?>?
                (create(second as Continuation<Any?>?, operation) as PgpKeyCoroutine).invokeSuspend(unit)
            }
            else -> {
                val connection = first as DbConnection?
                (create(second as Continuation<Any?>?, connection) as PgpKeyCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies this instance's captures into a new one for the same case. Cases 1, 5 and 6 keep the
     * receiver in firstCapture, cases 2 and 8 keep it in secondCapture, and cases 0, 3, 4 and 7
     * drop it.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val caseId = this.caseId
        return when (caseId.toInt()) {
            0 -> PgpKeyCoroutine(
                firstCapture as KnockController?,
                secondCapture as PendingSession?,
                thirdCapture as SessionKey?,
                completion,
                0
            )
            1 -> {
                val coroutine = PgpKeyCoroutine(secondCapture as String?, thirdCapture as AbsBarcodeApi?, completion, 1)
                coroutine.firstCapture = value
                coroutine
            }
            2 -> {
                val coroutine = PgpKeyCoroutine(thirdCapture as ProbeInfo?, completion, 2)
                coroutine.secondCapture = value
                coroutine
            }
            3 -> PgpKeyCoroutine(
                firstCapture as CoroutineContext?,
                secondCapture as Flow?,
                thirdCapture as SendChannel<Any?>?,
                completion,
                3
            )
            4 -> PgpKeyCoroutine(
                firstCapture as PagerViewModel?,
                secondCapture as Uri?,
                thirdCapture as Bitmap?,
                completion,
                4
            )
            5 -> {
                val coroutine = PgpKeyCoroutine(secondCapture as CoroutineContext?, thirdCapture as Flow?, completion, 5)
                coroutine.firstCapture = value
                coroutine
            }
            6 -> {
                val coroutine = PgpKeyCoroutine(secondCapture as LaunchedJob?, thirdCapture as ComposeFunction?, completion, 6)
                coroutine.firstCapture = value
                coroutine
            }
            7 -> PgpKeyCoroutine(secondCapture as HookedTask?, thirdCapture as TaskRunner?, completion, 7)
            else -> {
                val coroutine = PgpKeyCoroutine(thirdCapture as TableObserverSync?, completion, 8)
                coroutine.secondCapture = value
                coroutine
            }
        }
    }

    override fun invokeSuspend(input: Any?): Any? = when (caseId.toInt()) {
        0 -> runCaseZero(input)
        1 -> runCaseOne(input)
        2 -> runCaseTwo(input)
        3 -> runCaseThree(input)
        4 -> runCaseFour(input)
        5 -> runCaseFive(input)
        6 -> runCaseSix(input)
        7 -> runCaseSeven(input)
        else -> runCaseEight(input)
    }

    private fun runCaseZero(input: Any?): Any? {
        val unit = Unit
        val result = secondCapture as PendingSession
        // The ordinal of the pending session decides the request: 0 asks for selected key ids and
        // 1 for the sign key id.
        val registry = firstCapture as KnockController
        val uiState = registry.stateFlow
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val response: Any?
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultChecks.throwOnFailure(input)
                    return unit
                }
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(input)
            response = input
        } else {
            ResultChecks.throwOnFailure(input)
            val holder = registry.pgpApi
            val requestCode = thirdCapture as SessionKey?
            state = 1
            val client = holder.value as PgpApiClient
            val hub = client.resultHub
            val intent: Intent? = if (requestCode != null) {
                // Removing the intent uses up the result stored for this session key, so a later
                // run with the same key asks the provider instead.
                hub.store.intents.remove(requestCode.id) as Intent?
            } else {
                null
            }
            // A key id already delivered for this request is used before asking the provider again.
            var keyId: GpgKeyId? = null
            if (intent != null) {
                // For ordinal 0, key_ids_selected [42, 7] gives GpgKeyId(42), while a missing or
                // empty array gives null. For ordinal 1, a sign_key_id of 0L is treated as absent.
                val selected: Long? = when (result.ordinal) {
                    0 -> {
                        val ids = intent.getLongArrayExtra("key_ids_selected")
                        if (ids != null && ids.size != 0) ids[0] else null
                    }
                    1 -> {
                        val id = intent.getLongExtra("sign_key_id", 0L)
                        if (id == 0L) null else id
                    }
                    else -> {
                        WarningLog.unreachable()
                        return null
                    }
                }
                keyId = if (selected != null) GpgKeyId(selected) else null
            }
            if (keyId != null) {
                response = Success(keyId)
            } else {
                // The key-ids request carries user_ids holding one empty string; the sign-key
                // request has no extras.
                val request = when (result.ordinal) {
                    0 -> Intent("org.openintents.openpgp.action.GET_KEY_IDS")
                        .putExtra("user_ids", arrayOf(""))
                    1 -> Intent("org.openintents.openpgp.action.GET_SIGN_KEY_ID")
                    else -> {
                        WarningLog.unreachable()
                        return null
                    }
                }
                // execute receives this instance as its continuation and may return
                // COROUTINE_SUSPENDED; otherwise the outcome is handled right away.
                response = client.execute(request, null, DefaultResultHandler, SwitchLambda(client, result, 22), this)
            }
            if (response === suspended) {
                return suspended
            }
        }

        // Only Success, carrying a GpgKeyId, and Failure, carrying a GpgError, are handled;
        // anything else, including null, takes the unreachable path.
        val outcome = response as Outcome?
        if (outcome == null) {
            WarningLog.unreachable()
            return null
        }
        if (outcome is Success) {
            val selectedId = (outcome.value as GpgKeyId).value
            // The update applies the selected id to the current profile according to the session
            // kind, and its result is written into a copy of the state.
            val update = KeySelectionLambda(result, selectedId, 0)
            var current: Any?
            var editorState: KnockState
            // Retries until the state update is applied without interference.
            do {
                current = uiState.value
                editorState = current as KnockState
            } while (!uiState.compareAndSet(current, KnockState.copy(editorState, false, update.invoke(editorState.profile) as KnockProfile, null, null, null, 59)))
        } else {
            if (outcome !is Failure) {
                WarningLog.unreachable()
                return null
            }
            val failure = outcome.error as GpgError
            // State 2 is set before either failure branch, so a resume after the channel send
            // returns Unit.
            state = 2
            val sent: Any?
            if (failure is GpgInteractionRequired) {
                val pending = registry.pendingSessions
                val code = failure.requestCode
                // The session kind is recorded under the failure's request code before the event
                // to open the pending intent is sent on the registry's channel.
                pending[SessionKey(code)] = result
                val emitted = registry.eventChannel.send(this, OpenPendingIntentEvent(code))
                sent = if (emitted !== suspended) unit else emitted
            } else {
                var current: Any?
                do {
                    // Any other failure is turned into UI text and written into the state, using
                    // the same compare-and-set retry loop as the success path.
                    current = uiState.value
                } while (!uiState.compareAndSet(
                        current,
                        KnockState.copy(current as KnockState, false, null, null, null, failure.toUiTextFromMedia(), 31)
                    )
                )
                sent = unit
            }
            if (sent === suspended) {
                return suspended
            }
        }
        return unit
    }

    private fun runCaseOne(input: Any?): Any? {
        val unit = Unit
        val carrier = thirdCapture as AbsBarcodeApi
        val channel = secondCapture as String?
        val name = firstCapture as DraftStore?
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val loaded: Any?
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultChecks.throwOnFailure(input)
                    return unit
                }
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(input)
            loaded = input
        } else {
            ResultChecks.throwOnFailure(input)
            val dao = name!!.database.draftDao()
            // The draft is looked up by the captured string, or by the api's app name when that
            // string is null; the store is kept in firstCapture across the suspending query.
            val source = channel ?: carrier.appName
            firstCapture = name
            state = 1
            loaded = DbHelpers.query(this, DraftQueryLambda(source, 5), dao.db, true, false)
            if (loaded === suspended) {
                return suspended
            }
        }

        // When no draft is found the id is 0L; otherwise the found draft's id is copied onto the
        // entity built from the barcode api's record.
        val existing = loaded as DraftEntity?
        val existingId = if (existing != null) existing.id else 0L
        val dao = name!!.database.draftDao()
        val entity = name.mapper().toEntity(DbHelpers.toRecord(carrier)).copy(id = existingId)
        val key = channel
        // The store is dropped from the captures before the last suspension, because step 2 only
        // returns Unit.
        firstCapture = null
        state = 2
        val saved = DbHelpers.runOnDatabase(dao.db, DraftDaoLambda(dao, entity, key, null, 0), this)
        if ((if (saved !== suspended) unit else saved) === suspended) {
            return suspended
        }
        return unit
    }

    private fun runCaseTwo(input: Any?): Any? {
        val unit = Unit
        val creationApi = thirdCapture as ProbeInfo
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val current: StoreState?
        val holder: FlowCollector
        when (step) {
            0, 1 -> {
                val loaded: Any?
                if (step == 0) {
                    ResultChecks.throwOnFailure(input)
                    holder = secondCapture as FlowCollector
                    secondCapture = holder
                    state = 1
                    // The current store state is read on the scope's context, and the collector is
                    // held in secondCapture so step 1 can recover it.
                    loaded = Coroutines.withContext(creationApi.scope.context(), StoreReadLambda(creationApi, null, 1), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                } else {
                    holder = secondCapture as FlowCollector
                    ResultChecks.throwOnFailure(input)
                    loaded = input
                }
                // Only StoreData goes on to be emitted. A read failure rethrows its error,
                // StoreFinal ends without emitting anything, and the uninitialized and pending
                // states take the illegal-state path.
                current = loaded as StoreState?
                if (current !is StoreData) {
                    if (current !is StoreUninitialized) {
                        if (current is StoreReadFailure) {
                            throw current.error
                        }
                        if (current is StoreFinal) {
                            return unit
                        }
                        if (current is StorePending) {
                            ErrorLog.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            return null
                        }
                        WarningLog.unreachable()
                        return null
                    }
                    ErrorLog.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return null
                }
                secondCapture = holder
                firstCapture = current
                state = 2
                // The current value is emitted first; the data stays in firstCapture so that step
                // 2 can build the update flow from it.
                if (holder.emit(current.value, this) === suspended) {
                    return suspended
                }
            }
            2 -> {
                current = firstCapture as StoreData
                holder = secondCapture as FlowCollector
                ResultChecks.throwOnFailure(input)
            }
            3 -> {
                ResultChecks.throwOnFailure(input)
                return unit
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // After the first emission, updates are combined with the holder's state, transformed with
        // a predicate and combined with a filter built from the data already emitted. The result
        // is then mapped and given a completion handler before the collector receives it.
        val stateFlow = creationApi.stateHolder.state
        val updates = StoreUpdatesLambda(creationApi, null, 7)
        val started = CombinedFlow(updates, stateFlow)
        val predicate = StatePredicateLambda(2, null, 0)
        val transformed = FlowTransform(started, predicate, 3)
        val filter = StateFilterLambda(current, null, 4)
        val filtered = CombinedFlow(transformed, filter)
        val mapped = MappedFlow(filtered, 0)
        val completion = CompletionLambda(creationApi, null)
        val handled = HandledFlow(mapped, completion, 0)
        secondCapture = null
        firstCapture = null
        // The captures are cleared before emitAll so they are not kept during collection; a resume
        // at step 3 only returns Unit.
        state = 3
        if (FlowOps.emitAll(holder, handled, this) === suspended) {
            return suspended
        }
        return unit
    }

    private fun runCaseThree(input: Any?): Any? {
        val manager = thirdCapture as SendChannel<Any?>
        val provider = secondCapture as Flow
        val session = firstCapture as CoroutineContext
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()

        if (step == 0) {
            ResultChecks.throwOnFailure(input)
            // With an empty context the flow is collected straight into the channel (step 1);
            // otherwise the forwarding runs under withContext with that context (step 2). Both
            // steps resume to the same Unit return.
            if (session == EmptyCoroutineContext) {
                val forwarding = ForwardingCollector(manager, 0)
                state = 1
                if (provider.collect(forwarding, this) === suspended) {
                    return suspended
                }
            } else {
                val forwarding = ForwardingLambda(provider, manager, null, 0)
                state = 2
                if (Coroutines.withContext(session, forwarding, this) === suspended) {
                    return suspended
                }
            }
        } else {
            if (step != 1 && step != 2) {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(input)
        }

        return Unit
    }

    private fun runCaseFour(input: Any?): Any? {
        val manager = firstCapture as PagerViewModel
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val saved: Any?

        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultChecks.throwOnFailure(input)
                    return Unit
                }
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(input)
            saved = input
        } else {
            ResultChecks.throwOnFailure(input)
            // The bitmap save runs on the view model's IO dispatcher, and its Boolean result picks
            // the message sent afterwards.
            val dispatcher = manager.dispatcher.ioDispatcher as TaskDispatcher
            val mode = secondCapture as Uri?
            val current = thirdCapture as Bitmap?
            val save = BitmapSaveLambda(manager, mode, current, null, 7)
            state = 1
            saved = Coroutines.withContext(dispatcher, save, this)
            if (saved === suspended) {
                return suspended
            }
        }

        val after = saved as Boolean
        val messages = manager.pageChannel
        // A successful save sends qr_page_saved; a failed one sends qr_page_save_failed.
        val before = if (after) R.string.qr_page_saved else R.string.qr_page_save_failed
        // State 2 means a resume after the channel send only returns Unit.
        state = 2
        if (messages.send(this, before) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun runCaseFive(input: Any?): Any? {
        val session = thirdCapture as Flow
        val seed = secondCapture as CoroutineContext
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()

        if (step == 0) {
            ResultChecks.throwOnFailure(input)
            val operation = firstCapture as SendChannel<Any?>
            // Case 3 does the same, but here the channel comes from the receiver kept in
            // firstCapture and the forwarding objects use their own variant ids.
            if (seed == EmptyCoroutineContext) {
                val forwarding = ForwardingCollector(operation, 2)
                state = 1
                if (session.collect(forwarding, this) === suspended) {
                    return suspended
                }
            } else {
                val forwarding = ForwardingLambda(session, operation, null, 1)
                state = 2
                if (Coroutines.withContext(seed, forwarding, this) === suspended) {
                    return suspended
                }
            }
        } else {
            if (step != 1 && step != 2) {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(input)
        }

        return Unit
    }

    private fun runCaseSix(input: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val provider: CoroutineScope?

        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    ResultChecks.throwOnFailure(input)
                    return Unit
                }
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            provider = firstCapture as CoroutineScope?
            ResultChecks.throwOnFailure(input)
        } else {
            ResultChecks.throwOnFailure(input)
            // The receiver scope is kept in firstCapture while the job is joined, then passed to
            // the follow-up function once the join completes.
            provider = firstCapture as CoroutineScope?
            val job = secondCapture as LaunchedJob
            firstCapture = provider
            state = 1
            if (job.join(this) === suspended) {
                return suspended
            }
        }

        val handle = thirdCapture as ComposeFunction
        // The scope is released before the final call, because step 2 needs nothing but the result
        // check.
        firstCapture = null
        state = 2
        if (handle.invoke(provider, this) === suspended) {
            return suspended
        }
        return Unit
    }

    private fun runCaseSeven(input: Any?): Any? {
        val unit = Unit
        val channel = secondCapture as HookedTask
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        var failure: Throwable? = null
        var finished = false

        // Steps: 0 runs the before hook, 1 resumes after it, 2 resumes after the task, 3 resumes
        // after the after hook on success, and 4 resumes after it on failure, then rethrows the
        // stored error.
        when (step) {
            0 -> {
                ResultChecks.throwOnFailure(input)
                try {
                    val before = channel.beforeHook
                    if (before != null) {
                        state = 1
                        if (before.run(this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    failure = e
                }
            }
            1 -> try {
                ResultChecks.throwOnFailure(input)
            } catch (e: Throwable) {
                failure = e
            }
            2 -> try {
                ResultChecks.throwOnFailure(input)
                finished = true
            } catch (e: Throwable) {
                failure = e
            }
            3 -> {
                ResultChecks.throwOnFailure(input)
                return unit
            }
            4 -> {
                val stored = firstCapture as Throwable
                ResultChecks.throwOnFailure(input)
                throw stored
            }
            else -> {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // The task runs only if the before hook did not fail and the task has not already
        // finished; resuming at step 2 sets finished, so the task is never started twice.
        if (failure == null && !finished) {
            try {
                val runner = thirdCapture as TaskRunner
                state = 2
                if (runner.execute(channel, this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                failure = e
            }
        }

        // The after hook runs whether the task failed or not.
        val error = failure
        if (error != null) {
            val after = channel.afterHook
            if (after != null) {
                // The error is kept in firstCapture so step 4 can rethrow it once a suspended
                // after hook resumes; with no after hook it is thrown at once.
                firstCapture = error
                state = 4
                if (after.run(this) === suspended) {
                    return suspended
                }
            }
            throw error
        }

        val after = channel.afterHook
        if (after != null) {
            state = 3
            if (after.run(this) === suspended) {
                return suspended
            }
        }
        return unit
    }

    private fun runCaseEight(input: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        val step = state.toInt()
        val holders: ReentrantLock
        val subscribers: TableObservation
        var failure: Throwable? = null

        if (step == 2) {
            holders = firstCapture as ReentrantLock
            subscribers = secondCapture as TableObservation
            try {
                ResultChecks.throwOnFailure(input)
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            val connection: DbConnection
            val inTransaction: Any?
            if (step == 1) {
                connection = secondCapture as DbConnection
                ResultChecks.throwOnFailure(input)
                inTransaction = input
            } else if (step == 0) {
                ResultChecks.throwOnFailure(input)
                connection = secondCapture as DbConnection
                secondCapture = connection
                state = 1
                // When the connection is already inside a transaction, the sync is skipped and
                // Unit is returned without taking any lock.
                inTransaction = connection.inTransaction(this)
                if (inTransaction === suspended) {
                    return suspended
                }
            } else {
                ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            if (inTransaction as Boolean) {
                return unit
            }

            val sync = thirdCapture as TableObserverSync
            subscribers = sync.tracker
            holders = subscribers.syncLock
            // syncLock stays held from here to the final unlock, across the transaction. Each exit
            // below releases it: on an error while computing operations, on a failed transaction,
            // and on success.
            holders.lock()
            var operations: Array<TableOperation?>? = null
            try {
                subscribers.syncing = true
                val lock = subscribers.lock
                lock.lock()
                try {
                    // Compares observer counts with the observed flags and records the needed changes.
                    if (subscribers.needsSync) {
                        subscribers.needsSync = false
                        val length = subscribers.observerCounts.size
                        val pending = arrayOfNulls<TableOperation>(length)
                        var changed = false
                        for (index in 0 until length) {
                            // For example, counts [2, 0, 0] with flags [false, false, true] give
                            // [ADD, NO_OP, REMOVE], and the flags become [true, false, false].
                            val observed = subscribers.observerCounts[index] > 0L
                            val flags = subscribers.observedFlags
                            val operation: TableOperation
                            if (observed != flags[index]) {
                                flags[index] = observed
                                operation = if (observed) TableOperation.ADD else TableOperation.REMOVE
                                changed = true
                            } else {
                                operation = TableOperation.NO_OP
                            }
                            pending[index] = operation
                        }
                        // If no table changed, operations stays null, no transaction is opened and
                        // the body goes straight to cleanup.
                        operations = if (changed) pending else null
                    }
                } finally {
                    lock.unlock()
                }
            } catch (e: Throwable) {
                holders.unlock()
                throw e
            }

            try {
                if (operations != null && operations.size != 0) {
                    val mode = TransactionMode.IMMEDIATE
                    // The operations are applied in an immediate transaction. The tracker and lock
                    // are kept in the captures so step 2 can reset syncing and unlock.
                    val syncTables = TableSyncLambda(operations, sync, connection, null)
                    secondCapture = subscribers
                    firstCapture = holders
                    state = 2
                    if (connection.withTransaction(mode, syncTables, this) === suspended) {
                        return suspended
                    }
                }
            } catch (e: Throwable) {
                failure = e
            }
        }

        val error = failure
        // syncing is reset before the lock is released on both paths, and a failure from the
        // transaction is rethrown only after the unlock.
        if (error != null) {
            try {
                subscribers.syncing = false
                throw error
            } catch (e: Throwable) {
                holders.unlock()
                throw e
            }
        }
        try {
            subscribers.syncing = false
        } catch (e: Throwable) {
            holders.unlock()
            throw e
        }
        holders.unlock()
        return unit
    }
}
