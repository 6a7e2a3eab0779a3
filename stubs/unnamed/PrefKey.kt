/* Stand-in for DataStore's Preferences.Key: a preference name. */
package unnamed

data class PrefKey(@JvmField val name: String)
