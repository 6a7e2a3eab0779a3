package unnamed

/**
 * Opens the vault keyset under a master key alias. A keyset that the keystore key does not wrap is
 * refused (KeysetStore drops it), and so the vault will not open on it.
 */
class MasterKeyLoader(private val keysets: KeysetStore) {
    /** Reads the keyset of alias, making it first when create is set and none is stored. */
    fun open(alias: String, create: Boolean): LoadedKeyset =
        LoadedKeyset(keysets.readKeyset(alias, create) ?: throw VaultException("keyset not wrapped"))

    fun loadMasterKey(alias: String): KeyHandle = keysets.getKeysetHandle(alias)

    class LoadedKeyset(private val holder: KeysetHolder) {
        fun masterKey(): KeyHandle = holder.getHandle()
    }
}
