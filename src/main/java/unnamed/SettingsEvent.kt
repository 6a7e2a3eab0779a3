package unnamed

/** What the settings screen asks of its view model. */
sealed interface SettingsEvent

/** The user changed a value; it is kept in the screen state until saved. */
class SettingsChanged(@JvmField val settings: AppSettings) : SettingsEvent

/** Defaults back, keeping the help-shown, lock-suggestion and retention values. */
object SettingsReset : SettingsEvent

/** Validate and store the edited settings. */
object SaveRequested : SettingsEvent

/** The save message was shown. */
object ClearRequested : SettingsEvent

/** Read the stored settings again. */
object ReloadRequested : SettingsEvent
