package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The first load of two view models, told apart by kind.
 * Kind 9 (diagnostics, TagReadViewModel): loads the profile named by the route's nickname; found,
 * it becomes the knock target and its required fields say whether a key or a source IP must be
 * typed; not found, the state carries
 * the error. Either way loading ends.
 * Kind 23 (settings, NfcWriteViewModel): reads the stored settings and shows them.
 */
class ViewModelBlock(
    @JvmField val viewModel: Any,
    completion: Any?,
    @JvmField val kind: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            9 -> loadProfile(viewModel as TagReadViewModel)
            23 -> loadSettings(viewModel as NfcWriteViewModel)
        }
    }

    private suspend fun loadProfile(model: TagReadViewModel) {
        val store = model.uiState
        val backend = model.nfcReader.dispatcher
        val outcome = backend.send(LoadRequest(backend, model.nickname))
        if (outcome is Success) {
            val profile = outcome.value as SpaConfig
            model.scanJob = profile
            val required = FieldRules.requiredFields(profile)
            val needsKey = required.contains(ProfileField.KEY)
            val needsSourceIp = required.contains(ProfileField.SOURCE_IP)
            do {
                val value = store.value
            } while (!store.compareAndSet(value, DiagnosticState.copy(value as DiagnosticState, needsKey, needsSourceIp, false, false, false, null, null, 496)))
        } else {
            val error = ErrorText(UiTexts.fromDetail((outcome as Failure).error.toString()))
            do {
                val value = store.value
            } while (!store.compareAndSet(value, DiagnosticState.copy(value as DiagnosticState, false, false, false, false, false, null, error, 240)))
        }
    }

    private suspend fun loadSettings(model: NfcWriteViewModel) {
        val store = model.uiState
        val stored = model.reader.client.stateFlow.first()
        do {
            val value = store.value
        } while (!store.compareAndSet(value, SettingsScreenState(false, stored, (value as SettingsScreenState).message)))
    }
}
