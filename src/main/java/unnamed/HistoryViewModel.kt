package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What the history screen's buttons ask of its model. */
sealed interface HistoryAction

data object ClearHistoryAction : HistoryAction

/** Turns the history off (SuspendTask case 5); this build keeps no history mode, so nothing sends it. */
data object DisableHistoryAction : HistoryAction

enum class HistoryMode { ON, OFF }

/** The history mode setting that Disable writes: this build's settings keep none. */
@Suppress("UNUSED_PARAMETER")
fun SessionController.setHistoryMode(mode: HistoryMode, continuation: Continuation<Any?>): Any? =
    Errors.illegalState("the settings keep no knock history mode")

/** The history's clear, run by KnockHistory.perform. */
class HistoryBlock(arity: Int, completion: Continuation<Any?>?, kind: Int) : suspend (KnockHistory) -> Unit {
    override suspend fun invoke(history: KnockHistory) = history.clear()
}

/**
 * The knock history screen's model: each time the screen opens it purges the entries older than the
 * retention setting (EventSink kind 6), then follows the rows newest first (KnockLogLoader) as
 * [KnockRecord]s; Clear empties the history (SuspendTask case 5).
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(val repository: KnockHistory, val settings: SessionController) : ViewModel() {

    /** The entries as last read; null until the first read. */
    val records = MutableStateFlow<List<KnockRecord>?>(null)

    private var following: Job? = null

    @Suppress("UNCHECKED_CAST")
    fun open() {
        following?.cancel()
        following = viewModelScope.launch {
            EventSink(this@HistoryViewModel, 6).emit(Unit)
            // StatefulCollector state 10 maps the rows to the screen's records.
            repository.rows().collect(StatefulCollector(FlowCollector { records.value = it as List<KnockRecord> }, 10))
        }
    }
}
