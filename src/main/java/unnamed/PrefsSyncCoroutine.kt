/*
 * Holds five separate suspendable routines in one coroutine class, chosen by `kind`: 0 shows a
 * snackbar and reacts to its action, 1 runs preference migrations in order, 2 and 3 run a suspend
 * action as the current mutation under a lock, and 4 starts enabled tasks and then runs task
 * groups one by one. `invoke` calls `create` to build a fresh copy with the captures and the start
 * value, then runs `invokeSuspend` on that copy with a unit result. `invokeSuspend` is a resumable
 * state machine. `label` records where to continue. The four slots `held`, `current`, `pending`
 * and `receiver` carry locals across each suspension, and their meaning depends on both `kind` and
 * `label`. Whenever a step suspends, the method returns the suspend marker, and a later call with
 * the awaited result resumes from the saved label.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.CancellationException

class PrefsSyncCoroutine private constructor(
    @JvmField val kind: Byte,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    completion: Resumable
) : SuspendBlock(2, completion), BinaryFunction {

    /**
     * Resume point of the state machine: 0 means not yet started, and each branch accepts only the
     * labels it sets itself, failing with an illegal-state error for any other value.
     */
    @JvmField
    var label: Byte = 0

    /**
     * The four slots below are shared storage whose contents change with kind and label. Before
     * each suspending call a branch writes every value it will need after resuming, and on resume
     * it reads them back by the same layout.
     */
    @JvmField
    var held: Any? = null

    @JvmField
    var current: Any? = null

    @JvmField
    var pending: Any? = null

    /**
     * For kinds 1 to 4, `create` puts its start value here, so the first step reads the scope or
     * the initial data from this slot. For kind 0 it holds the action label.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Builds a kind 0 block: the context and callback become the two captures, and the message,
     * host, text and action label go into the four slots.
     */
    constructor(
        message: SnackbarMessage?,
        host: SnackbarHost?,
        text: String?,
        actionLabel: String?,
        context: Context?,
        onDone: Callback?,
        completion: Resumable
    ) : this(0, context, onDone, completion) {
        // Kind 0 keeps these four values in the slots rather than in captures, and `create` reads
        // them back from this instance when it makes the running copy.
        held = message
        current = host
        pending = text
        receiver = actionLabel
    }

    constructor(first: Any?, second: Any?, completion: Resumable, kind: Byte) : this(kind, first, second, completion)

    /**
     * Entry point for a start: a new block is always created from the completion, so this
     * instance's own label and slots are not advanced here.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val done = UnitValue.INSTANCE
        when (kind.toInt()) {
            1 -> return (create(second as Resumable, first) as PrefsSyncCoroutine).invokeSuspend(done)
            else -> {
                // Kinds 0, 2, 3 and 4 treat the first argument as a scope. Kind 0's `create`
                // ignores the value, because its inputs come from the slots.
                val scope = first as TaskScope?
                return (create(second as Resumable, scope) as PrefsSyncCoroutine).invokeSuspend(done)
            }
        }
    }

    /**
     * Copies the captures into a new block of the same kind. For kinds 1 to 4 the start value is
     * stored in `receiver` before the first step runs.
     */
    override fun create(completion: Resumable, value: Any?): Resumable {
        val second = secondCapture
        val first = firstCapture
        when (kind.toInt()) {
            // Kind 0 rebuilds its block from this instance's slots and ignores `value`.
            0 -> return PrefsSyncCoroutine(
                held as SnackbarMessage?,
                current as SnackbarHost?,
                pending as String?,
                receiver as String?,
                first as Context?,
                second as Callback?,
                completion
            )
            1 -> {
                val block = PrefsSyncCoroutine(first as List<*>?, second as ArrayList<*>?, completion, 1)
                block.receiver = value
                return block
            }
            2 -> {
                val block = PrefsSyncCoroutine(first as MutationLock?, second as SuspendAction?, completion, 2)
                block.receiver = value
                return block
            }
            3 -> {
                val block = PrefsSyncCoroutine(first as SimpleMutationLock?, second as SuspendAction?, completion, 3)
                block.receiver = value
                return block
            }
            else -> {
                val block = PrefsSyncCoroutine(first as List<*>?, second as StageRunner?, completion, 4)
                block.receiver = value
                return block
            }
        }
    }

    /**
     * Each branch returns either the final result, the suspend marker, or null after an
     * illegal-state or no-branch failure.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            // Shows the snackbar for the message kind, runs the action when it was tapped, then calls back.
            0 -> {
                // Text and host are read from slots that this branch never rewrites, so they stay
                // valid after a resume.
                val text = pending as String?
                val host = current as SnackbarHost
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                val outcome: SnackbarOutcome
                if (state == 0) {
                    Support.throwOnFailure(result)
                    val messageKind = (held as SnackbarMessage).kind
                    // A null kind gives -1, which leads to the path with no action label.
                    // Otherwise the switch table entry for the kind's ordinal picks a path: entry
                    // 1 passes the action label and entry 2 does not. Any other entry reaches
                    // `noBranchMatched` and the method returns null.
                    val branch = if (messageKind == null) {
                        -1
                    } else {
                        SnackbarKindMapping.`$SwitchMap$unnamed$SnackbarKind`[messageKind.ordinal]
                    }
                    if (branch != -1) {
                        if (branch != 1) {
                            if (branch != 2) {
                                WhenFailures.noBranchMatched()
                                return null
                            }
                            // The label is set before calling `show`, so a suspended call resumes
                            // in the state 1–3 path. That path only needs the outcome, so all
                            // three labels are handled the same way.
                            label = 3
                            val shown = SnackbarHost.show(host, text, null, this, 6)
                            if (shown === suspended) {
                                return suspended
                            }
                            outcome = shown as SnackbarOutcome
                        } else {
                            val actionLabel = receiver as String?
                            label = 2
                            val shown = SnackbarHost.show(host, text, actionLabel, this, 4)
                            if (shown === suspended) {
                                return suspended
                            }
                            outcome = shown as SnackbarOutcome
                        }
                    } else {
                        // The three `show` calls differ only in the action label and the trailing
                        // number passed. The number is forwarded as it stands.
                        label = 1
                        val shown = SnackbarHost.show(host, text, null, this, 14)
                        if (shown === suspended) {
                            return suspended
                        }
                        outcome = shown as SnackbarOutcome
                    }
                } else if (state == 1 || state == 2 || state == 3) {
                    Support.throwOnFailure(result)
                    outcome = result as SnackbarOutcome
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // The action runs only for `ActionPerformed`, but the callback below runs after
                // any outcome that arrives without an exception.
                if (outcome == SnackbarOutcome.ActionPerformed) {
                    Support.handleAction(firstCapture as Context?)
                }
                (secondCapture as Callback).call()
                return UnitValue.INSTANCE
            }
            // Runs every migration that asks for it, collecting a cleanup task for each one that ran.
            1 -> {
                // Example: migrations [A, B] with initial data D. A.shouldMigrate(D) returns true,
                // so A's cleanup is added and A.migrate gives D1. B.shouldMigrate(D1) returns
                // false, so the value falls back to D1 and D1 is returned.
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                val cleanups: MutableList<Any?>
                val migrations: Iterator<*>
                var value: Any?
                var startData: Any? = null
                var migration: PrefsMigration? = null
                var checkPending: Boolean
                // Label 0 starts from `receiver`. Label 1 resumes after `shouldMigrate`, where the
                // result is the decision and `pending` holds the data it was given. Label 2
                // resumes after `migrate`, where the result is the new data.
                when (state) {
                    0 -> {
                        Support.throwOnFailure(result)
                        value = receiver
                        val all = firstCapture as List<*>
                        @Suppress("UNCHECKED_CAST")
                        cleanups = secondCapture as ArrayList<Any?>
                        migrations = all.iterator()
                        checkPending = false
                    }
                    1 -> {
                        startData = pending
                        migration = current as PrefsMigration
                        migrations = held as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        cleanups = receiver as MutableList<Any?>
                        Support.throwOnFailure(result)
                        value = result
                        checkPending = true
                    }
                    2 -> {
                        migrations = held as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        cleanups = receiver as MutableList<Any?>
                        Support.throwOnFailure(result)
                        value = result
                        checkPending = false
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // `checkPending` is true only when `value` holds a decision from `shouldMigrate`
                // that still has to be acted on.
                while (true) {
                    if (checkPending) {
                        if (value as Boolean) {
                            val active = migration as PrefsMigration
                            // The cleanup task is added before `migrate` is called, so a migration
                            // that fails while running still has its cleanup in the list.
                            cleanups.add(CleanupTask(active, null, 0))
                            receiver = cleanups
                            held = migrations
                            // After `migrate` only the iterator and the cleanup list are needed,
                            // so the migration and the data slots are cleared.
                            current = null
                            pending = null
                            label = 2
                            val migrate = active.migrate
                            // Reading the lazy value creates the preferences on first use. The
                            // migration sees them through a view limited to its keys.
                            val prefs = active.prefsLazy.value as SharedPreferences
                            val keys = active.keys
                            value = migrate.apply(PrefsView(prefs, keys), startData, this)
                            if (value === suspended) {
                                return suspended
                            }
                        } else {
                            // A declined migration leaves the data unchanged for the next
                            // migration.
                            value = startData
                        }
                    }
                    if (!migrations.hasNext()) {
                        // Returns the latest data. An empty migration list returns the initial
                        // value unchanged.
                        return value
                    }
                    migration = migrations.next() as PrefsMigration
                    receiver = cleanups
                    held = migrations
                    current = migration
                    // `pending` keeps the data that was passed to `shouldMigrate`, so resuming at
                    // label 1 can restore it as `startData`.
                    pending = value
                    label = 1
                    val decision = migration.shouldMigrate(value, this)
                    if (decision === suspended) {
                        return suspended
                    }
                    startData = value
                    value = decision
                    checkPending = true
                }
            }
            // Runs the block as the current mutation while holding the lock.
            2 -> {
                var holder = firstCapture as MutationLock
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                if (state == 0) {
                    Support.throwOnFailure(result)
                    val scope = receiver as TaskScope
                    val priority = MutationPriority.Default
                    // The scope's context must contain a job, or `!!` throws. The mutation is tied
                    // to that job.
                    val element = scope.getScopeContext().get(JobKeys.JOB)!!
                    val mutation = Mutation(priority, element as TaskJob)
                    // The lock holder is told about the new mutation before the mutex is
                    // requested.
                    holder.tryMutateOrCancel(mutation)
                    val lockImpl = holder.mutex
                    // Layout for label 1: the mutation, mutex, block and holder are saved, because
                    // locking may suspend.
                    receiver = mutation
                    held = lockImpl
                    current = secondCapture as SuspendAction
                    pending = holder
                    label = 1
                    if (lockImpl.lock(this) === suspended) {
                        return suspended
                    }
                } else if (state != 1 && state != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val mutation: Mutation
                val mutex: Lock
                var outcome: Any? = null
                var failure: Throwable? = null
                // Label 2 means the block itself suspended. Its outcome or its failure is captured
                // here instead of being thrown, so the unlock below still runs.
                if (state == 2) {
                    holder = current as MutationLock
                    mutex = held as Lock
                    mutation = receiver as Mutation
                    try {
                        Support.throwOnFailure(result)
                        outcome = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    holder = pending as MutationLock
                    val block = current as SuspendAction
                    mutex = held as Lock
                    mutation = receiver as Mutation
                    // From label 0 the lock was taken without suspending, so there is no result to
                    // check. Only label 1 carries one.
                    if (state == 1) {
                        Support.throwOnFailure(result)
                    }
                    try {
                        // Layout for label 2: the holder moves into `current` and `pending` is
                        // cleared, matching what the label 2 path reads.
                        receiver = mutation
                        held = mutex
                        current = holder
                        pending = null
                        label = 2
                        outcome = block.run(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // A failure is held back rather than thrown, so the mutator slot is cleared
                    // and the mutex released first.
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                }
                try {
                    // Clears the current-mutator slot only while it still holds this mutation. If
                    // a newer mutation has replaced it, `get()` no longer matches and the loop
                    // stops without touching that one.
                    val ref = holder.currentMutator
                    while (!ref.compareAndSet(mutation, null) && ref.get() === mutation) {
                    }
                    if (failure != null) {
                        throw failure
                    }
                } catch (e: Throwable) {
                    // The mutex is unlocked exactly once on each path: here before rethrowing, or
                    // below before returning the outcome.
                    mutex.unlock(null)
                    throw e
                }
                mutex.unlock(null)
                return outcome
            }
            // Same as above for the lock without priorities: a newer mutation interrupts the running one.
            3 -> {
                // Same flow as kind 2, except the new mutation takes the slot itself and cancels
                // whichever mutation held it before.
                var holder = firstCapture as SimpleMutationLock
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                if (state == 0) {
                    Support.throwOnFailure(result)
                    val element = (receiver as TaskScope).getScopeContext().get(JobKeys.JOB)!!
                    val mutation = SimpleMutation(element as TaskJob)
                    val ref = holder.currentMutator
                    // Reads the current mutation and tries to swap in the new one. If the swap
                    // fails because another thread changed the slot, the outer loop reads it again
                    // and retries.
                    acquire@ while (true) {
                        val previous = ref.get() as SimpleMutation?
                        if (previous != null) {
                            val priority = SimplePriority.Default
                            if (priority.compareTo(priority) < 0) {
                                throw CancellationException("Current mutation had a higher priority")
                            }
                        }
                        do {
                            if (ref.compareAndSet(previous, mutation)) {
                                if (previous != null) {
                                    // The previous mutation's job is cancelled only after the new
                                    // mutation holds the slot.
                                    previous.job.cancel(MutationInterrupted("Mutation interrupted"))
                                }
                                val lockImpl = holder.mutex
                                receiver = mutation
                                held = lockImpl
                                current = secondCapture as SuspendAction
                                pending = holder
                                label = 1
                                // Same label 1 layout as kind 2: the mutation, mutex, block and
                                // holder are saved before a lock that may suspend.
                                if (lockImpl.lock(this) === suspended) {
                                    return suspended
                                }
                                break@acquire
                            }
                        } while (ref.get() === previous)
                    }
                } else if (state != 1 && state != 2) {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                val mutation: SimpleMutation
                val mutex: Lock
                var outcome: Any? = null
                var failure: Throwable? = null
                // From here on the steps match kind 2: run or resume the block, clear the slot if
                // it is still this mutation, then unlock.
                if (state == 2) {
                    holder = current as SimpleMutationLock
                    mutex = held as Lock
                    mutation = receiver as SimpleMutation
                    try {
                        Support.throwOnFailure(result)
                        outcome = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    holder = pending as SimpleMutationLock
                    val block = current as SuspendAction
                    mutex = held as Lock
                    mutation = receiver as SimpleMutation
                    if (state == 1) {
                        Support.throwOnFailure(result)
                    }
                    try {
                        receiver = mutation
                        held = mutex
                        current = holder
                        pending = null
                        label = 2
                        outcome = block.run(this)
                    } catch (e: Throwable) {
                        failure = e
                    }
                    if (failure == null && outcome === suspended) {
                        return suspended
                    }
                }
                try {
                    val ref = holder.currentMutator
                    // Leaves the slot alone if a later mutation has already interrupted this one.
                    while (!ref.compareAndSet(mutation, null) && ref.get() === mutation) {
                    }
                    if (failure != null) {
                        throw failure
                    }
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                mutex.unlock(null)
                return outcome
            }
            // Starts every enabled task, then runs the groups in order until one of them fails.
            else -> {
                // Label 0 starts the tasks, label 1 resumes after one group finishes, and label 2
                // resumes after failure handling.
                val scope = receiver as TaskScope?
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val state = label.toInt()
                var failure: StageFailure?
                if (state == 2) {
                    failure = pending as StageFailure?
                    Support.throwOnFailure(result)
                } else {
                    val jobs: MutableMap<Any?, Any?>
                    val groups: Iterator<*>
                    if (state == 1) {
                        groups = current as Iterator<*>
                        @Suppress("UNCHECKED_CAST")
                        jobs = held as MutableMap<Any?, Any?>
                        Support.throwOnFailure(result)
                        failure = result as StageFailure?
                    } else if (state == 0) {
                        Support.throwOnFailure(result)
                        val lists = firstCapture as List<*>
                        // All groups are flattened and only enabled tasks are kept for starting.
                        val flat = ArrayList<Any?>()
                        for (inner in lists) {
                            CollectionUtils.addAll(flat, inner as Iterable<*>)
                        }
                        val enabled = ArrayList<Any?>()
                        for (item in flat) {
                            if ((item as StageTask).enabled) {
                                enabled.add(item)
                            }
                        }
                        val runner = secondCapture as StageRunner
                        // The computed capacity is raised to 16 when smaller. For example, a
                        // computed value of 3 becomes 16.
                        val expected = MapSizes.capacityFor(Sizes.sizeOrDefault(enabled, 10))
                        val capacity = if (expected < 16) 16 else expected
                        val started = LinkedHashMap<Any?, Any?>(capacity)
                        for (item in enabled) {
                            val task = item as StageTask
                            val key = task.key
                            // For each enabled task, a start event is emitted and then the task is
                            // launched in the scope. The job is stored under the task, in the
                            // order the tasks were started.
                            runner.emit(TaskStarted(key))
                            started[item] = Launching.startAsync(scope, TaskBody(task, null, 17))
                        }
                        jobs = started
                        // Groups are walked from the original list, and each group is given the
                        // map of jobs that were started.
                        groups = (firstCapture as List<*>).iterator()
                        failure = null
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // A group that returns a non-null failure ends the walk.
                    while (failure == null) {
                        if (!groups.hasNext()) {
                            // Every group finished without a failure, so the runner's `finish`
                            // result is returned.
                            return (secondCapture as StageRunner).finish(null)
                        }
                        val group = groups.next() as List<*>
                        val runner = secondCapture as StageRunner
                        receiver = null
                        held = jobs
                        current = groups
                        pending = null
                        label = 1
                        // Label 1 layout: only the jobs map and the group iterator are kept across
                        // this call.
                        val step = Scopes.runScoped(StageBlock(group, jobs, runner, null), this)
                        if (step === suspended) {
                            return suspended
                        }
                        failure = step as StageFailure?
                    }
                    (secondCapture as StageRunner).failure = failure
                    val runner = secondCapture as StageRunner
                    receiver = null
                    held = null
                    current = null
                    // `pending` keeps the failure, so the label 2 path can still build the result
                    // after `handleFailure` resumes.
                    pending = failure
                    label = 2
                    if (runner.handleFailure(failure, jobs, this) === suspended) {
                        return suspended
                    }
                }
                // Reached once `handleFailure` completes, either directly or after a resume at
                // label 2. The failure is wrapped as the result.
                return FailedResult(failure)
            }
        }
    }
}
