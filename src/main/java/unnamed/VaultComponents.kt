package unnamed

/** The vault's key stores (keystore keys, keysets, metadata) and the alias now in use. */
class VaultComponents(
    @JvmField val first: KeyStoreManager,
    @JvmField val second: KeysetStore,
    @JvmField val third: VaultMetadataStore,
    private val aliasHolder: ActiveAliasHolder,
) {
    /** Makes the keyset just written under alias the one in use. */
    fun register(alias: String, keyset: KeyHandle) {
        aliasHolder.set(alias)
    }
}
