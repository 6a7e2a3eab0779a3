package unnamed

import fr.dalrevia.fwknop.R

/**
 * The screen that SettingsRoute names: the network and behaviour section, the appearance section,
 * the outcome of the last save, and the Save and Reset actions of the settings view model.
 */
object SettingsScreen {
    @JvmStatic
    fun SettingsScreen(viewModel: NfcWriteViewModel, composer: Composer) {
        val state = viewModel.state.value as SettingsScreenState
        val context = composer.context
        composer.text(context.getString(R.string.settings_title))
        val onChange = object : Transform {
            override fun invoke(value: Any?): Any? {
                viewModel.onEvent(ClearRequested)
                viewModel.onEvent(SettingsChanged(value as AppSettings))
                return Unit
            }
        }
        ModeFunction(state.settings, onChange, 0, 0).invoke(composer, 1)
        ModeFunction(state.settings, onChange, 0, 1).invoke(composer, 1)
        state.message?.let { composer.text(context.getString(it)) }
        composer.action(context.getString(R.string.settings_save)) { viewModel.onEvent(SaveRequested) }
        composer.action(context.getString(R.string.settings_reset)) { viewModel.onEvent(ClearRequested); viewModel.onEvent(SettingsReset) }
    }
}
