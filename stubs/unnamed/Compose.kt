/*
 * Stand-in for Compose / Kotlin helpers under a shrunk holder name: materializeModifier (the
 * modifier as given, nothing being composed into it), lazy(mode, initializer), and the
 * MaterialTheme colours and typography (the baseline theme: nothing provides another).
 */
package unnamed

object Compose {
    @JvmStatic
    fun materialize(composer: ComposeContext, modifier: Modifier2): UiModifier =
        ModifierCompanion.INSTANCE.then(modifier)

    /** lazy(mode) { }: mode is a LazyThreadSafetyMode or an enum with the same names. */
    @JvmStatic
    fun lazy(mode: Any, initializer: Function0<Any?>): LazyValue {
        val safety = LazyThreadSafetyMode.valueOf((mode as Enum<*>).name)
        return LazyValue(kotlin.lazy(safety, initializer))
    }

    @JvmStatic
    fun colors(composer: ComposeContext): ThemeColors = ThemeColors.LIGHT

    @JvmStatic
    fun typography(composer: ComposeContext): ThemeTypography = ThemeTypography.DEFAULT
}
