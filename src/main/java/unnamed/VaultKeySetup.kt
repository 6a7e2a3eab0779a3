package unnamed

/** What an unlock uses to find or make the master key and the database passphrase. */
class VaultKeySetup(
    @JvmField val keyLoader: MasterKeyLoader,
    @JvmField val keyStoreManager: KeyStoreManager,
    @JvmField val aliasHolder: ActiveAliasHolder,
    @JvmField val metadata: VaultMetadataStore,
    @JvmField val databaseFiles: DatabaseFiles,
    @JvmField val preferenceEntry: PreferenceEntry,
)
