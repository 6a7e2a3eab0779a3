/*
 * Stand-in for the stylus ink (handwriting) settings value read from InkKeys.
 */
package unnamed

data class InkSettings(val enabled: Boolean, val label: String?, val appPackageNames: Set<*>)
