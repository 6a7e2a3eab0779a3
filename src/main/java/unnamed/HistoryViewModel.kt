package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** What the history screen's buttons ask of its model. */
sealed interface HistoryAction

data object ClearHistoryAction : HistoryAction

/**
 * The knock history screen's model: each time the screen opens it purges the entries older than the
 * retention setting, then lists the rest newest first as [KnockRecord]s; Clear empties the history.
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(val repository: KnockHistory, private val settings: SessionController) : ViewModel() {

    /** The entries as last read; null until the first read. */
    val records = MutableStateFlow<List<KnockRecord>?>(null)

    fun open() {
        viewModelScope.launch {
            val retention = settings.settingsFlow.first().knockHistoryRetention
            repository.runOperation("knock history purge") { repository.purge(retention, System.currentTimeMillis()) }
            load()
        }
    }

    fun onAction(action: HistoryAction) {
        when (action) {
            ClearHistoryAction -> viewModelScope.launch {
                repository.execute("knock history clear") { repository.clear() }
                load()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun load() {
        val entries = repository.runOperation("knock history read") { repository.entries() } ?: return
        // StatefulCollector state 10 maps the rows to the screen's records.
        StatefulCollector(FlowCollector { records.value = it as List<KnockRecord> }, 10).emit(entries)
    }
}
