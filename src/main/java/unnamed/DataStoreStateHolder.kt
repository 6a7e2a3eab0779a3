/*
 * Holds a store's current state in an observable cell and lets callers read it, collect it, or
 * swap in a new state. updateState reads the cell and decides whether to keep the current value or
 * take the new one. It then commits with compareAndSet and retries whenever another writer changed
 * the cell between the read and the write.
 */
package unnamed

class DataStoreStateHolder {
    @JvmField
    val verticalOffset: ObservableValue

    constructor() {
        verticalOffset = ModifierUtils.newState(Unit2.EMPTY)
    }

    constructor(paddingVertical: Int) {
        verticalOffset = ModifierUtils.newState(IntArray(paddingVertical))
    }

    /**
     * Label 0 forwards the collector to the observable cell's collect with this frame, after
     * setting label 1. Label 1 is reached only if that collect resumes this frame, and it then
     * ends in ErrorLog.nothingValue.
     */
    fun collect(text: ValueCollector?, onClick: ContinuationBase?) {
        // a frame handed back with the sign bit set is resumed in place
        val collectContinuation = if (onClick is CollectContinuation && (onClick.label and Int.MIN_VALUE) != 0) {
            onClick.label -= Int.MIN_VALUE
            onClick
        } else {
            CollectContinuation(this, onClick)
        }
        val result = collectContinuation.result

        when (collectContinuation.label) {
            1 -> {
                ResultChecks.throwOnFailure(result)
                ErrorLog.nothingValue()
            }
            0 -> {
                ResultChecks.throwOnFailure(result)
                collectContinuation.label = 1
                verticalOffset.collect(text, collectContinuation)
            }
            else -> ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
        }
    }

    fun getCurrentState(): StoreState? {
        return verticalOffset.value as StoreState?
    }

    fun updateState(state: StoreState) {
        var updatedState: Any?
        var nextState: StoreState?
        do {
            updatedState = verticalOffset.value
            nextState = updatedState as StoreState?

            if (nextState !is ReadFailedState && !StringUtils.areEqual(nextState, Unit2.EMPTY)) {
                if (nextState !is LoadedState) {
                    if (nextState is FinalState) {
                        // A continue in this do-while jumps to the compareAndSet with nextState
                        // still equal to the value just read, so the cell keeps its state. The
                        // compareAndSet fails, and the loop reads again, only if another writer
                        // changed the cell meanwhile.
                        continue
                    }
                    if (nextState is UnexpectedState) {
                        ErrorLog.illegalState("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                    WarningLog.unmatchedBranch()
                    return
                }
                // loaded data is only replaced by a newer version
                if (state.version <= nextState.version) {
                    continue
                }
            }
            nextState = state
        } while (!verticalOffset.compareAndSet(updatedState, nextState))
    }
}
