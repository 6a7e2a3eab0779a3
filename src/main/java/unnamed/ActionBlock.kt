package unnamed

import fr.dalrevia.fwknop.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The settings view model's save (kind 2): the edited settings go through the URL policy, which
 * refuses a lookup URL that is not https with a valid host and stores the others; the screen then
 * shows the stored values and the outcome's message.
 */
class ActionBlock(
    @JvmField val viewModel: NfcWriteViewModel,
    completion: Any?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val store = viewModel.uiState
        val edited = (store.value as SettingsScreenState).settings
        val refused = viewModel.writer.validateUrl(edited) is FailedResult
        val stored = if (refused) edited else viewModel.reader.client.stateFlow.first()
        val message = if (refused) R.string.settings_invalid_url else R.string.settings_saved
        do {
            val value = store.value
        } while (!store.compareAndSet(value, SettingsScreenState.copy(value as SettingsScreenState, stored, message, 1)))
    }
}
