package unnamed

/** What a wipe removes: the database file, the vault preferences and the keystore keys. */
class VaultWiper(
    @JvmField val keyStoreManager: KeyStoreManager,
    @JvmField val databaseFiles: DatabaseFiles,
    @JvmField val metadata: VaultMetadataStore,
)
