package unnamed

// An error shown on a screen as text (e.g. why a profile could not be loaded).
data class ErrorText(val text: UiText) : ErrorInfo
