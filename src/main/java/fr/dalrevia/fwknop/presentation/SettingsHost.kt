package fr.dalrevia.fwknop.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.AutoLockDelay
import unnamed.ClearRequested
import unnamed.NfcWriteViewModel
import unnamed.SettingsChanged
import unnamed.SettingsRoute
import unnamed.SettingsScreen
import unnamed.SettingsScreenState
import unnamed.ai1

/** The start screen's way to the settings. */
fun MainActivity.SettingsEntry(composer: ai1) {
    composer.action(getString(R.string.settings_title)) { navigator.navigate(SettingsRoute.INSTANCE) }
}

/**
 * The settings route: the screen that SettingsRoute names, over the settings view model; beside the
 * app lock switch, the auto-lock delay, one choice per value, saved with the settings.
 */
fun MainActivity.SettingsRouteScreen(composer: ai1) {
    val viewModel = settingsViewModel()
    SettingsScreen.SettingsScreen(viewModel, composer)
    appLock.LockSwitch(this, composer)
    val settings = (viewModel.state.value as SettingsScreenState).settings
    val label = getString(R.string.app_auto_lock)
    composer.text("$label: ${settings.autoLockDelay.name}")
    for (delay in AutoLockDelay.values()) composer.action("$label: ${delay.name}") {
        viewModel.onEvent(ClearRequested)
        viewModel.onEvent(SettingsChanged(AppSettings.copy(settings, false, false, false, false, false, null, false, false, delay, null, false, null, 0, null, 16383 and 256.inv())))
    }
    AutoKnockSection(composer)
}

/** The settings view model (made by Hilt), kept while the activity lives; each new state composes the screen anew. */
fun MainActivity.settingsViewModel(): NfcWriteViewModel {
    viewModels[SettingsRoute.INSTANCE]?.let { return it as NfcWriteViewModel }
    val viewModel = ViewModelProvider(this)[NfcWriteViewModel::class.java]
    viewModels[SettingsRoute.INSTANCE] = viewModel
    lifecycleScope.launch(Dispatchers.Main) {
        viewModel.state.collect { if (navigator.current == SettingsRoute.INSTANCE) navigator.onChange?.invoke() }
    }
    return viewModel
}
