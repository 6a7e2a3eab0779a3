package unnamed

/** The vault's key stores (keystore keys, keysets, metadata) and the alias now in use. */
class VaultComponents(
    @JvmField val first: KeyStoreManager,
    @JvmField val second: KeysetStore,
    @JvmField val third: VaultMetadataStore,
) {
    @Volatile
    var activeAlias: String? = null
        private set

    /** Makes the keyset written under alias the one in use. */
    fun register(alias: String, keyset: KeyHandle) {
        activeAlias = alias
    }
}
