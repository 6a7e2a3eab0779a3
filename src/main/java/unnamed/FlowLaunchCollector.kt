/*
 * Runs one of two suspend bodies, chosen by mode. In each, create copies the captured fields into
 * a fresh instance and invoke starts that copy. Mode 0 walks an EventChannel and launches an
 * ElementTask for each received value. While hasNext is suspended, it keeps the iterator in index
 * and the coroutine scope in current. Mode 1 adds a LifecycleRunObserver to a LifecycleTracker and
 * waits on a cancellable continuation. When that wait ends, normally or by failure, it cancels the
 * job held in a shared reference and removes the observer. The started flag tells invokeSuspend
 * whether this is the first entry or a resumption.
 */
package unnamed

/**
 * Two-argument suspend block whose work depends on [mode]:
 * 0 launches an [ElementTask] for every element received from [source],
 * 1 runs [block] in [handler] while the lifecycle in [source] is at least in state [scope].
 */
class FlowLaunchCollector(
    @JvmField val source: Any?,
    @JvmField val scope: Any?,
    @JvmField val handler: Any?,
    @JvmField val block: Any?,
    completion: Continuation?,
    @JvmField val mode: Byte
) : SuspendLambda(2, completion), TwoArgFunction {

    /**
     * Set once the first pass has run; invokeSuspend reads it to tell a resumption from the first
     * entry.
     */
    @JvmField var started = false
    /**
     * Kept across suspensions: the channel iterator in mode 0, the holder of the job reference in
     * mode 1.
     */
    @JvmField var index: Any? = null
    /**
     * Kept across suspensions: the coroutine scope in mode 0, which create sets from the invoke
     * receiver, or the holder of the observer reference in mode 1.
     */
    @JvmField var current: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val coroutineScope = p1 as CoroutineScope?
        val continuation = p2 as Continuation?
        return when (mode.toInt()) {
            // Both modes build a fresh copy through create, binding the scope and completion, and
            // run it at once; the copy, not this instance, carries the loop state.
            0 -> (create(continuation, coroutineScope) as FlowLaunchCollector).invokeSuspend(unit)
            else -> (create(continuation, coroutineScope) as FlowLaunchCollector).invokeSuspend(unit)
        }
    }

    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (mode.toInt()) {
            0 -> {
                val collector = FlowLaunchCollector(
                    source as EventChannel?, scope as Client?, handler as StateHolder?, block as StateHolder?, completion, 0
                )
                // Only mode 0 keeps the receiving scope, because its loop launches each task into
                // it; mode 1 takes its scope from handler.
                collector.current = value
                return collector
            }
            else -> return FlowLaunchCollector(
                source as LifecycleTracker?, scope as LifecycleState?, handler as CoroutineScope?, block as TwoArgFunction?, completion, 1
            )
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val unit = UnitValue.INSTANCE
        when (mode.toInt()) {
            0 -> {
                val channel = source as EventChannel
                val wasStarted = started
                val iterator: SuspendIterator
                val coroutineScope: CoroutineScope?
                var hasNext: Any?
                if (wasStarted) {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    iterator = index as SuspendIterator
                    coroutineScope = current as CoroutineScope?
                    CoroutineUtils.throwOnFailure(result)
                    hasNext = result
                } else {
                    CoroutineUtils.throwOnFailure(result)
                    coroutineScope = current as CoroutineScope?
                    iterator = channel.iterator()
                    current = coroutineScope
                    index = iterator
                    started = true
                    // hasNext gets this instance as its continuation, so if it suspends, the
                    // resumed invokeSuspend takes the started branch with the boolean in result.
                    hasNext = iterator.hasNext(this)
                    if (hasNext === suspended) {
                        return suspended
                    }
                }
                var outcome: Any = suspended
                do {
                    if (!(hasNext as Boolean)) {
                        outcome = unit
                        break
                    }
                    val element = iterator.next()
                    // A value still waiting in the channel replaces the element just received
                    val latest = ReceiveResult.getOrNull(channel.tryReceive())
                    val value = latest ?: element
                    // Each task runs on its own in coroutineScope; the loop does not wait for a
                    // task before asking for the next element.
                    ScopeUtils.launch(
                        coroutineScope, null,
                        ElementTask(value, scope as Client?, handler as StateHolder?, block as StateHolder?, null, 1), 3
                    )
                    // State is saved again before each hasNext call, so a suspension there resumes
                    // with the same iterator and scope.
                    current = coroutineScope
                    index = iterator
                    started = true
                    hasNext = iterator.hasNext(this)
                } while (hasNext !== suspended)
                return outcome
            }
            else -> {
                val lifecycle = source as LifecycleTracker
                val wasStarted = started
                val jobRef: ObjectRef
                val observerRef: ObjectRef
                var failure: Throwable? = null
                if (!wasStarted) {
                    CoroutineUtils.throwOnFailure(result)
                    // A lifecycle that is already destroyed ends the block at once, and no
                    // observer is added.
                    if (lifecycle.currentState == LifecycleState.DESTROYED) {
                        return unit
                    }
                    jobRef = ObjectRef()
                    observerRef = ObjectRef()
                    var awaited: Any? = null
                    try {
                        val state = scope as LifecycleState
                        val coroutineScope = handler as CoroutineScope?
                        val action = block as TwoArgFunction?
                        index = jobRef
                        current = observerRef
                        started = true
                        // The continuation wraps the intercepted self, so resuming it re-enters
                        // invokeSuspend through the started branch.
                        val continuation = SuspendContinuation(1, ContinuationUtils.intercepted(this))
                        continuation.initCancellability()
                        val ordinal = state.ordinal
                        // Ordinal 2 pairs ON_CREATE with ON_DESTROY, 3 pairs ON_START with ON_STOP
                        // and 4 pairs ON_RESUME with ON_PAUSE; any other ordinal gives null for
                        // both events.
                        val upEvent: LifecycleEvent? = if (ordinal != 2) {
                            if (ordinal != 3) (if (ordinal != 4) null else LifecycleEvent.ON_RESUME) else LifecycleEvent.ON_START
                        } else {
                            LifecycleEvent.ON_CREATE
                        }
                        val ordinal1 = state.ordinal
                        val downEvent: LifecycleEvent? = if (ordinal1 != 2) {
                            if (ordinal1 != 3) (if (ordinal1 != 4) null else LifecycleEvent.ON_PAUSE) else LifecycleEvent.ON_STOP
                        } else {
                            LifecycleEvent.ON_DESTROY
                        }
                        val mutex = MutexLock()
                        // The observer gets jobRef, so the job it stores there can be cancelled in
                        // the cleanup below; it also holds the continuation that ends this wait.
                        val observer = LifecycleRunObserver(upEvent, jobRef, coroutineScope, downEvent, continuation, mutex, action)
                        observerRef.element = observer
                        lifecycle.addObserver(observer)
                        awaited = continuation.getResult()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // Only a clean suspension returns here; an immediate result or an exception
                    // during setup falls through to the cleanup below.
                    if (failure == null && awaited === suspended) {
                        return suspended
                    }
                } else {
                    if (!wasStarted) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observerRef = current as ObjectRef
                    jobRef = index as ObjectRef
                    try {
                        CoroutineUtils.throwOnFailure(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // Cancel the running job and detach the observer whether the block ended normally or failed
                val job = jobRef.element as Job?
                if (job != null) {
                    job.cancel(null)
                }
                val observer = observerRef.element as LifecycleObserver?
                if (observer != null) {
                    lifecycle.removeObserver(observer)
                }
                if (failure != null) {
                    // The failure is rethrown only after the job is cancelled and the observer is
                    // removed.
                    throw failure
                }
                return unit
            }
        }
    }
}
