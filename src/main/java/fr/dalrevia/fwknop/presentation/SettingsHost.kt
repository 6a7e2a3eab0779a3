package fr.dalrevia.fwknop.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.NfcWriteViewModel
import unnamed.SettingsRoute
import unnamed.SettingsScreen
import unnamed.ai1

/** The start screen's way to the settings. */
fun MainActivity.SettingsEntry(composer: ai1) {
    composer.action(getString(R.string.settings_title)) { navigator.navigate(SettingsRoute.INSTANCE) }
}

/** The settings route: the screen that SettingsRoute names, over the settings view model. */
fun MainActivity.SettingsRouteScreen(composer: ai1) {
    SettingsScreen.SettingsScreen(settingsViewModel(), composer)
    appLock.LockSwitch(this, composer)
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
