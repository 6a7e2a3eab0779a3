package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.TreeSet
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The settings' auto-knock section: the saved settings (MergedSuspendLambda kind 7), the profiles
 * to choose from (kind 8), and each change saved with its SSIDs normalised (kind 9), then handed to
 * the coordinator, which starts or stops the service.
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
        viewModelScope.launch { settingsRepository.store.settings.collect { settings.value = it } }
        viewModelScope.launch { backend.profiles.collect { list -> profiles.value = list.map { it.nickname } } }
    }

    fun setEnabled(enabled: Boolean) = save(settings.value.copy(enabled = enabled))

    fun setProfile(profileId: String) = save(settings.value.copy(profileId = profileId))

    fun addSsid() = save(settings.value.copy(ssids = settings.value.ssids + ssidInput)).also { ssidInput = "" }

    fun removeSsid(ssid: String) = save(settings.value.copy(ssids = settings.value.ssids - ssid))

    /** SSIDs that normalise alike are kept once, in String order; those that normalise to nothing are dropped. */
    private fun save(changed: AutoKnockSettings) {
        val ssids = changed.ssids.mapNotNullTo(TreeSet()) { SsidFormat.normalize(it) }
        val saved = AutoKnockSettings.copy(changed, false, null, ssids, 3)
        settings.value = saved
        viewModelScope.launch {
            settingsRepository.store.save(saved)
            coordinator.applySettings(saved)
        }
    }
}
