package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What the history screen's buttons ask of its model. */
sealed interface HistoryAction

data object ClearHistoryAction : HistoryAction

/**
 * The knock history screen's model: each time the screen opens it purges the entries older than the
 * retention setting (EventSink kind 6), then follows the rows newest first (KnockLogLoader) as
 * [KnockRecord]s; Clear empties the history.
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(val repository: KnockHistory) : ViewModel() {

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

    fun onAction(action: HistoryAction) {
        when (action) {
            ClearHistoryAction -> viewModelScope.launch {
                repository.execute("knock history clear") { repository.clear() }
            }
        }
    }
}
