package unnamed

/** The master key alias in use while the vault is open (null before a key exists). */
class ActiveAliasHolder {
    @Volatile
    var alias: String? = null
        private set

    fun set(value: String?) {
        alias = value
    }
}
