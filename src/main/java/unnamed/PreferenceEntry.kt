package unnamed

/** One value in a preferences file, opened on first use. */
class PreferenceEntry(@JvmField val preferences: LazyValue, @JvmField val key: String)
