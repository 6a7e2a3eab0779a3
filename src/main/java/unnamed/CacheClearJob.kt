/*
 * Runs an endless worker loop over an EntryCache. It waits until the cache reports pending work,
 * then hands its working lists and tables to a Gate frame through ApplyChangesCallback once the
 * cache is ready. After the frame, it drains the dirty states under the cache lock, clears the
 * dependency and invalidation records, and resets the signal counter before sending an event.
 * Progress across suspensions is kept in the fields and the state byte, so each resume restores
 * the locals and continues at the step it left. The companion functions clear those tables and
 * copy pending changes, both under the same cache lock.
 */
package unnamed

class CacheClearJob(val cache: EntryCache, completion: Continuation2) :
    SuspendLambda(3, completion), Invocable3 {

    /**
     * These fields hold the loop's lists and tables only across a suspension; they are written
     * just before each state change and read back in the resume branch.
     */
    var pendingEntries: MutableList<Any?>? = null
    var pendingRemovals: MutableList<Any?>? = null
    var pendingDrops: MutableList<Any?>? = null
    var entryTable: HashSetTable? = null
    var lockedKeys: HashSetTable? = null
    var indexTable: HashSetTable? = null
    var indexView: Set<Any?>? = null
    var slotTable: HashSetTable? = null
    /**
     * 0 means a first run, 1 resumes after the wait for pending work, and 2 resumes after a Gate
     * frame; any other value is rejected.
     */
    var state: Byte = 0
    var gate: Gate? = null

    /**
     * Builds a fresh job for each call, with p2 as the Gate and p3 as the completion; p1 is not
     * read. The suspended marker is returned whatever the first run of the loop did.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val job = CacheClearJob(cache, p3 as Continuation2)
        job.gate = p2 as Gate
        job.invokeSuspend(UnitValue.INSTANCE)
        return Completion.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = Completion.COROUTINE_SUSPENDED
        val gate: Gate?
        val pendingEntries: MutableList<Any?>
        val pendingRemovals: MutableList<Any?>
        val pendingDrops: MutableList<Any?>
        val entryTable: HashSetTable
        val lockedKeys: HashSetTable
        val indexTable: HashSetTable
        val indexView: Set<Any?>
        val slotTable: HashSetTable
        var step: Int
        when (state.toInt()) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                gate = this.gate
                // A first run creates empty working lists and tables that live for the whole loop
                // and are passed by reference into every ApplyChangesCallback.
                pendingEntries = ArrayList()
                pendingRemovals = ArrayList()
                pendingDrops = ArrayList()
                entryTable = HashSetTable()
                lockedKeys = HashSetTable()
                indexTable = HashSetTable()
                indexView = SetView(indexTable)
                slotTable = HashSetTable()
                step = 0
            }
            1, 2 -> {
                slotTable = this.slotTable!!
                indexView = this.indexView!!
                indexTable = this.indexTable!!
                lockedKeys = this.lockedKeys!!
                entryTable = this.entryTable!!
                pendingDrops = this.pendingDrops!!
                pendingRemovals = this.pendingRemovals!!
                pendingEntries = this.pendingEntries!!
                gate = this.gate
                ResultUtils.throwOnFailure(result)
                // State 1 resumes at step 1, the readiness check after the wait; state 2 resumes
                // at step 2, the drain after the frame.
                step = state.toInt()
            }
            else -> {
                ErrorLog.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        while (true) {
            when (step) {
                0 -> {
                    val cache = this.cache
                    synchronized(cache.lock) {}
                    this.gate = gate
                    this.pendingEntries = pendingEntries
                    this.pendingRemovals = pendingRemovals
                    this.pendingDrops = pendingDrops
                    this.entryTable = entryTable
                    this.lockedKeys = lockedKeys
                    this.indexTable = indexTable
                    this.indexView = indexView
                    this.slotTable = slotTable
                    // Saving the locals and state 1 before the possible suspension lets a resume
                    // skip the wait and go straight to the readiness check.
                    this.state = 1
                    // suspend until the cache reports pending work
                    var outcome: Any?
                    if (!cache.hasPendingWork()) {
                        // The waiter wraps this job's intercepted continuation, so resuming it
                        // re-enters invokeSuspend with state 1.
                        val waiter = CancellableWaiter(1, ContinuationUtils.intercepted(this))
                        waiter.initCancellability()
                        // Pending work is checked again under the lock to close the gap between
                        // the first check and registering the waiter. Work that arrived in between
                        // resumes the waiter at once instead of leaving it parked in
                        // workContinuation.
                        val toResume = synchronized(cache.lock) {
                            if (cache.hasPendingWork()) {
                                waiter
                            } else {
                                cache.workContinuation = waiter
                                null
                            }
                        }
                        // The resume call is made only after cache.lock has been released.
                        toResume?.resumeWith(UnitValue.INSTANCE)
                        outcome = waiter.getResult()
                        // Any outcome other than the suspended marker is treated as Unit, so the
                        // loop moves on to step 1.
                        if (outcome !== Completion.COROUTINE_SUSPENDED) {
                            outcome = UnitValue.INSTANCE
                        }
                    } else {
                        outcome = UnitValue.INSTANCE
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                    step = 1
                }
                1 -> {
                    val cache = this.cache
                    // When the cache is not ready, the loop returns to step 0, which suspends only
                    // if no work is pending.
                    if (cache.isReady()) {
                        val callback = ApplyChangesCallback(
                            this.cache, indexTable, slotTable, pendingEntries, pendingRemovals,
                            entryTable, pendingDrops, lockedKeys, indexView
                        )
                        this.gate = gate
                        this.pendingEntries = pendingEntries
                        this.pendingRemovals = pendingRemovals
                        this.pendingDrops = pendingDrops
                        this.entryTable = entryTable
                        this.lockedKeys = lockedKeys
                        this.indexTable = indexTable
                        this.indexView = indexView
                        this.slotTable = slotTable
                        // State 2 is set before runFrame, so a suspended frame resumes into the
                        // draining step.
                        this.state = 2
                        if (gate!!.runFrame(this, callback) === suspended) {
                            return suspended
                        }
                        step = 2
                    } else {
                        step = 0
                    }
                }
                else -> {
                    val cache = this.cache
                    // With dirty states present, the whole drain runs under cache.lock: the
                    // snapshot is taken and dirtyStates cleared, both dependency maps and the
                    // invalidations are emptied, and stateValues is cleared after the loop. With
                    // no dirty states the shared empty list is used and none of these are cleared.
                    val changes: ItemList = synchronized(cache.lock) {
                        if (cache.dirtyStates.isNotEmpty()) {
                            val snapshot = ItemLists.copyOf(cache.dirtyStates)
                            cache.dirtyStates.clear()
                            val maps = cache.dependencyMaps
                            (maps.first as HashIndex).clear()
                            (maps.second as HashIndex).clear()
                            cache.invalidations.clear()
                            // Each dirty key adds exactly one pair made of the key and the value
                            // removed from stateValues; for example, three dirty states give three
                            // pairs.
                            val collected = ItemList(snapshot.size)
                            val items = snapshot.items
                            val count = snapshot.size
                            for (index in 0 until count) {
                                val key = items[index] as TrackedState
                                val value = cache.stateValues.remove(key)
                                collected.add(PairValue(key, value))
                            }
                            cache.stateValues.clear()
                            collected
                        } else {
                            ItemListConstants.EMPTY
                        }
                    }
                    val pairs = changes.items
                    val pairCount = changes.size
                    for (index in 0 until pairCount) {
                        val pair = pairs[index] as PairValue
                        val key = pair.first as TrackedState
                        val value = pair.second as StateSnapshot
                    }
                    // The counter is zeroed and the event sent outside the lock, on every pass
                    // through this step, even when no states were dirty.
                    val signals = this.cache.signals
                    (signals.first as AtomicCounter).set(0)
                    (signals.second as SignalChannel).send(SignalEvent(14))
                    step = 0
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun clearAllTables(
            cache: EntryCache,
            pendingEntries: MutableList<Any?>,
            pendingRemovals: MutableList<Any?>,
            pendingDrops: MutableList<Any?>,
            entryTable: HashSetTable,
            lockedKeys: HashSetTable,
            indexTable: HashSetTable,
            slotTable: HashSetTable
        ) {
            // Everything is cleared under cache.lock, the same lock the worker loop's drain takes.
            synchronized(cache.lock) {
                pendingEntries.clear()
                pendingRemovals.clear()
                // Entries in pendingDrops, entryTable and slotTable are each closed and then
                // released to the cache. Entries in lockedKeys are only reset, and indexTable is
                // simply emptied.
                val size = pendingDrops.size
                for (i in 0 until size) {
                    val entry = pendingDrops[i] as TrackedEntry
                    entry.close()
                    cache.release(entry)
                }
                // Each collection is cleared only after its elements are processed, so an
                // exception from close or release leaves that collection's contents in place.
                pendingDrops.clear()
                forEachElement(entryTable) {
                    val entry = it as TrackedEntry
                    entry.close()
                    cache.release(entry)
                }
                entryTable.clear()
                forEachElement(lockedKeys) { (it as TrackedEntry).reset() }
                lockedKeys.clear()
                indexTable.clear()
                forEachElement(slotTable) {
                    val entry = it as TrackedEntry
                    entry.close()
                    cache.release(entry)
                }
                slotTable.clear()
            }
        }

        @JvmStatic
        fun drainPending(list: MutableList<Any?>, cache: EntryCache) {
            // The target list is emptied before the lock is taken, so afterwards it holds exactly
            // the cache's pending changes in order, each cast to TrackedState. Clearing
            // cache.pendingChanges in the same locked block means no change is copied twice.
            list.clear()
            synchronized(cache.lock) {
                val pending = cache.pendingChanges
                val size = pending.size
                for (i in 0 until size) {
                    list.add(pending[i] as TrackedState)
                }
                cache.pendingChanges.clear()
            }
        }

        // Walks the occupied slots of the table, eight metadata bytes per group.
        private inline fun forEachElement(set: HashSetTable, action: (Any?) -> Unit) {
            val elements = set.elements
            val metadata = set.metadata
            // lastIndex is the metadata size minus two, so the final metadata word is never read,
            // and a table with fewer than two words visits nothing.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // A group is skipped only when every one of its eight bytes has the high bit
                    // set and the lowest bit clear; otherwise its bytes are examined one by one.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // groupSize is 8 for every group before lastIndex and 7 at lastIndex,
                        // because inverting i - lastIndex is negative only when i equals
                        // lastIndex. For example, with three metadata words group 0 covers slots 0
                        // to 7 and group 1 covers slots 8 to 14.
                        val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until groupSize) {
                            // A byte below 128 marks an occupied slot whose element sits at i * 8
                            // + j; shifting right by 8 brings the next slot's byte into the low
                            // position.
                            if ((slot and 0xffL) < 128L) {
                                action(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        // Only the group at lastIndex is short, so this ends the walk after that
                        // group when it was not skipped.
                        if (groupSize != 8) {
                            break
                        }
                    }
                    if (i == lastIndex) {
                        break
                    }
                    i++
                }
            }
        }
    }
}
