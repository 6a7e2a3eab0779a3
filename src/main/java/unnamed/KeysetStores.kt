package unnamed

import android.content.SharedPreferences
import java.security.KeyStore

/** The key store aliases of the vault's keysets (TaggedWorker.deleteKeysets). */
class KeystoreAliases(@JvmField val keyStore: Lazy<KeyStore>) {
    fun aliases(): Set<String> = keyStore.value.aliases().toList().toSet()
}

/** The preferences holding the vault's keysets under "keyset_<name>". */
class KeysetPreferences(@JvmField val preferences: Lazy<SharedPreferences>) {
    fun delete(name: String) {
        preferences.value.edit().remove("keyset_$name").commit()
    }
}
