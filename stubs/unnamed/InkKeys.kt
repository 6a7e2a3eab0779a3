/*
 * Stand-in for the stylus ink (handwriting) preference keys under their shrunk holder name.
 */
package unnamed

object InkKeys {
    @JvmField val inkEnabled = PreferenceKey("ink_enabled")
    @JvmField val inkAppPackageNames = PreferenceKey("ink_app_package_names")
    @JvmField val label = PreferenceKey("ink_label")
}
