package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * What MergedSuspendLambda kinds 10-12 call on the preferences' and the list's view models (their
 * import and queued messages): no first-commit file creates those kinds, so these declare only the
 * members the kinds call.
 */

interface PreferencesStore {
    val updates: Flow
}

interface PreferencesRepository {
    val store: PreferencesStore
}

interface PreferencesViewModel {
    fun onPreferences(value: Any?)
}

interface ImportRequest

interface ImportError

interface QueuedMessage

interface ImportProfiles {
    fun execute(request: ImportRequest, continuation: Continuation<Any?>): Any?
}

interface ListEvents {
    fun post(continuation: Continuation<Any?>, message: QueuedMessage): Any?
}

interface ListViewModel {
    val importProfiles: ImportProfiles
    val uiState: MutableStateFlow<Any?>
    val events: ListEvents
    fun sendEvent(event: Any)
}

/** Profiles were imported: the list reloads. */
object ReloadEvent

/** A message with a count, from a plurals resource. */
data class QuantityMessageEvent(@JvmField val pluralsId: Int, @JvmField val count: Int)

/** The list's state: its items, whether an import runs, and the last import error's text. */
data class ListUiState(@JvmField val items: Any?, @JvmField val busy: Boolean, @JvmField val error: Any?) {
    companion object {
        /** copy with the fields whose [mask] bit (1, 2, 4) is set kept from [state]. */
        @JvmStatic
        fun copy(state: ListUiState, items: Any?, busy: Boolean, error: Any?, mask: Int): ListUiState =
            ListUiState(if (mask and 1 != 0) state.items else items, if (mask and 2 != 0) state.busy else busy, if (mask and 4 != 0) state.error else error)
    }
}

/**
 * Kind 10 hands each preferences value to the view model; kind 17's values need no copy, as an
 * ObservedState reads its flow's current value.
 */
class StateCollectors(private val target: Any, private val kind: Int) : FlowCollector {
    override suspend fun emit(value: Any?) {
        if (kind == 1) (target as PreferencesViewModel).onPreferences(value)
    }
}

/** The list's import error as its state shows it. */
fun ErrorMessages.importMessage(error: ImportError): Any = error
