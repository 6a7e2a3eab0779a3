package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The settings' auto-knock section: the saved settings (MergedSuspendLambda kind 7), the profiles
 * to choose from (kind 8), and each change saved with its SSIDs normalised (kind 9), then the
 * coordinator starts or stops the service by the saved settings (kind 5). The first commit's kinds
 * 7-9 name this class, which no file of it defines.
 */
@HiltViewModel
class AutoKnockViewModel @Inject constructor(
    val settingsRepository: AutoKnockSettingsRepository,
    private val coordinator: Coordinator,
    backend: Backend,
) : ViewModel() {

    val settings = MutableStateFlow(AutoKnockSettings(false, null, emptySet()))

    /** The names of the saved profiles. */
    val profiles = MutableStateFlow<List<String>>(emptyList())

    /** The SSID being typed, added by [addSsid]. */
    var ssidInput = ""

    init {
        CoroutineLauncher.launch(viewModelScope, null, MergedSuspendLambda(settingsRepository, this, null, 7), 3)
        CoroutineLauncher.launch(viewModelScope, null, MergedSuspendLambda(backend, this, null, 8), 3)
    }

    fun setEnabled(enabled: Boolean) = save(settings.value.copy(enabled = enabled))

    fun setProfile(profileId: String) = save(settings.value.copy(profileId = profileId))

    fun addSsid() = save(settings.value.copy(ssids = settings.value.ssids + ssidInput)).also { ssidInput = "" }

    fun removeSsid(ssid: String) = save(settings.value.copy(ssids = settings.value.ssids - ssid))

    @Suppress("UNCHECKED_CAST")
    private fun save(changed: AutoKnockSettings) {
        viewModelScope.launch {
            coroutineScope(MergedSuspendLambda(this@AutoKnockViewModel, changed, null, 9) as suspend CoroutineScope.() -> Unit)
            coroutineScope(MergedSuspendLambda(coordinator, null, 5) as suspend CoroutineScope.() -> Unit)
        }
    }
}
