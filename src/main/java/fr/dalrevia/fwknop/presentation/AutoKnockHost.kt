package fr.dalrevia.fwknop.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import fr.dalrevia.fwknop.R
import kotlinx.coroutines.launch
import unnamed.AutoKnockViewModel
import unnamed.SettingsRoute
import unnamed.SwitchRows
import unnamed.UnaryFunction
import unnamed.ai1

/**
 * The settings' auto-knock section: the switch, the profile to knock (one of the saved profiles),
 * the Wi-Fi networks that trigger it (each with its Remove) and the field to add one.
 */
fun MainActivity.AutoKnockSection(composer: ai1) {
    val viewModel = autoKnockViewModel()
    val settings = viewModel.settings.value
    SwitchRows.switchRow(getString(R.string.auto_knock), settings.enabled, UnaryFunction { viewModel.setEnabled(it as Boolean) },
        null, null, true, composer, 0, 24)
    for (profile in viewModel.profiles.value) {
        val label = getString(R.string.auto_knock_profile, profile)
        composer.action(if (profile == settings.profileId) "$label: on" else label) { viewModel.setProfile(profile) }
    }
    for (ssid in settings.ssids) {
        composer.action(getString(R.string.auto_knock_remove_ssid, ssid)) { viewModel.removeSsid(ssid) }
    }
    composer.field(getString(R.string.auto_knock_ssid), viewModel.ssidInput) { viewModel.ssidInput = it; navigator.onChange?.invoke() }
    composer.action(getString(R.string.auto_knock_add_ssid)) { viewModel.addSsid(); navigator.onChange?.invoke() }
}

/** The auto-knock view model (made by Hilt), kept while the activity lives; each change composes the settings anew. */
fun MainActivity.autoKnockViewModel(): AutoKnockViewModel {
    viewModels[AutoKnockViewModel::class]?.let { return it as AutoKnockViewModel }
    val viewModel = ViewModelProvider(this)[AutoKnockViewModel::class.java]
    viewModels[AutoKnockViewModel::class] = viewModel
    lifecycleScope.launch { viewModel.settings.collect { if (navigator.current == SettingsRoute.INSTANCE) navigator.onChange?.invoke() } }
    lifecycleScope.launch { viewModel.profiles.collect { if (navigator.current == SettingsRoute.INSTANCE) navigator.onChange?.invoke() } }
    return viewModel
}
