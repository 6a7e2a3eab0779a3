package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The vault's metadata (active master key alias, lock flag) in the vault preferences file, beside
 * the keysets, so clearing the file on wipe leaves neither.
 */
class VaultMetadataStore(private val context: Context) {
    fun preferences(): SharedPreferences = context.getSharedPreferences("fwknop_vault", Context.MODE_PRIVATE)

    fun read(): VaultMetadata {
        val prefs = preferences()
        return VaultMetadata(prefs.getString("active_alias", null), prefs.getBoolean("lock_enabled", false))
    }

    /** The stored settings as they are now. */
    fun current(): VaultMetadata = read()
}
