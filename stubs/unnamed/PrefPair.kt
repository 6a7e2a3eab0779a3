/* Stand-in for DataStore's Preferences.Pair (a key and its value), of which callers only make arrays. */
package unnamed

class PrefPair
