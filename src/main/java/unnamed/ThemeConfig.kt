package unnamed

/** The theme settings the activity applies: light, dark or system, and dynamic colour. */
data class ThemeConfig(val themeMode: ThemeMode, val dynamicColor: Boolean)
