package unnamed

/** The app theme; stored by name. SYSTEM follows the device's dark mode. */
enum class ThemeMode {
    SYSTEM,
    LIGHT,
    DARK;

    companion object {
        /** The choices the appearance settings list, in order. */
        @JvmField
        val OPTIONS: List<ThemeMode> = entries.toList()
    }
}
