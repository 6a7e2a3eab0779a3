package unnamed

import java.security.KeyStore

/**
 * The master keys in the keystore: makes an AES-256 key under an alias, optionally bound to the
 * user's authentication, and lists the aliases. (The Android keystore itself is SoftKeyStore here.)
 */
class KeyStoreManager {
    @JvmField
    val keyStore: LazyValue = LazyValue({ SoftKeyStore.keyStore })

    fun generateKey(alias: String, options: KeyOptions) {
        SoftKeyStore.generate(alias, options.userAuthenticationRequired)
    }

    fun aliases(): Set<String> = (keyStore.value as KeyStore).aliases().toList().toSet()
}
