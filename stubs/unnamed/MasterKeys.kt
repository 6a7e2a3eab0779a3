/*
 * Stand-in for Tink's AndroidKeystoreKmsClient.getAead(uri): the AEAD of the keystore key that an
 * "android-keystore://alias" URI names, here a KeystoreCipher over SoftKeyStore.
 */
package unnamed

import com.google.crypto.tink.Aead
import java.security.GeneralSecurityException

object MasterKeys {
    private const val PREFIX = "android-keystore://"

    @JvmStatic
    fun fromUri(uri: String): Aead {
        if (!uri.startsWith(PREFIX)) throw IllegalArgumentException("key URI must start with $PREFIX")
        val alias = uri.substring(PREFIX.length)
        if (!SoftKeyStore.keyStore.containsAlias(alias)) throw GeneralSecurityException("master key $alias missing")
        return KeystoreCipher(alias)
    }
}
