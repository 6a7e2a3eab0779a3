/*
 * Stand-in for the Android keystore ("AndroidKeyStore" provider), which Robolectric does not
 * have: one in-memory java.security.KeyStore for the process holding software AES-256 keys.
 * A key made with user authentication required can be used only while an authentication is
 * granted (authenticate(), which the biometric prompt stand-in calls on success); otherwise its
 * use throws UserNotAuthenticatedException, as the keystore does.
 */
package unnamed

import android.security.keystore.UserNotAuthenticatedException
import java.security.KeyStore
import java.util.Collections
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object SoftKeyStore {
    private val protection = KeyStore.PasswordProtection(CharArray(0))

    private val authRequired: MutableSet<String> = Collections.synchronizedSet(HashSet())

    @Volatile
    private var authenticated = false

    @JvmStatic
    val keyStore: KeyStore = KeyStore.getInstance("PKCS12").apply { load(null, null) }

    @JvmStatic
    fun generate(alias: String, userAuthenticationRequired: Boolean) {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256)
        synchronized(keyStore) {
            keyStore.setEntry(alias, KeyStore.SecretKeyEntry(generator.generateKey()), protection)
        }
        if (userAuthenticationRequired) authRequired.add(alias) else authRequired.remove(alias)
    }

    @JvmStatic
    fun secretKey(alias: String): SecretKey {
        val entry = synchronized(keyStore) { keyStore.getEntry(alias, protection) }
            ?: throw java.security.KeyStoreException("no key $alias")
        if (alias in authRequired && !authenticated) {
            throw UserNotAuthenticatedException("user not authenticated")
        }
        return (entry as KeyStore.SecretKeyEntry).secretKey
    }

    @JvmStatic
    fun authenticate(granted: Boolean) {
        authenticated = granted
    }
}
