package unnamed

/**
 * The settings carried in a full backup (BackupSettings); enum settings are kept by name.
 */
data class Settings(
    @JvmField val dnsLookupEnabled: Boolean,
    @JvmField val stunLookupEnabled: Boolean,
    @JvmField val nfcKnockEnabled: Boolean,
    @JvmField val notificationsEnabled: Boolean,
    @JvmField val portCheckEnabled: Boolean,
    @JvmField val ipLookupUrl: String,
    @JvmField val autoLockDelay: String,
    @JvmField val vpnRouting: String,
)
