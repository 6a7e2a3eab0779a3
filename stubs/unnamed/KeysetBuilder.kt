/*
 * Stand-in for Tink's AndroidKeysetManager.Builder (tink-android), whose master key would live in
 * the Android keystore: here the master key is a KeystoreCipher over SoftKeyStore. The keyset is
 * kept hex-encoded in the named preferences file through Tink's SharedPrefKeysetWriter, encrypted
 * with the master key when there is one and in clear text when there is none.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.crypto.tink.BinaryKeysetReader
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.integration.android.SharedPrefKeysetWriter
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.ProviderException

class KeysetBuilder {
    @JvmField var context: Context? = null
    @JvmField var keysetName: String? = null
    @JvmField var prefFileName: String? = null
    @JvmField var masterKeyUri: String? = null
    @JvmField var masterKey: KeystoreCipher? = null
    @JvmField var keyTemplate: KeyTemplate? = null
    @JvmField var keysetManager: com.google.crypto.tink.KeysetManager? = null

    /** The master key of masterKeyUri, made first when the keystore has none; null when the keystore fails. */
    fun obtainMasterKey(): KeystoreCipher? {
        val alias = masterKeyUri!!.removePrefix(KEYSTORE_PREFIX)
        return try {
            if (!SoftKeyStore.keyStore.containsAlias(alias)) {
                SoftKeyStore.generate(alias, false)
            }
            KeystoreCipher(alias)
        } catch (e: GeneralSecurityException) {
            Log.w("fwknop", "cannot use the keystore, keyset will be stored in clear text", e)
            null
        } catch (e: ProviderException) {
            Log.w("fwknop", "cannot use the keystore, keyset will be stored in clear text", e)
            null
        }
    }

    /** A new keyset from keyTemplate, written to the preferences at once. */
    fun generateKeyset(): com.google.crypto.tink.KeysetManager {
        val template = keyTemplate ?: throw GeneralSecurityException("cannot read or generate keyset")
        val handle = KeysetHandle.generateNew(template)
        val writer = SharedPrefKeysetWriter(context!!, keysetName!!, prefFileName)
        val key = masterKey
        if (key != null) handle.write(writer, key) else CleartextKeysetHandle.write(handle, writer)
        return com.google.crypto.tink.KeysetManager.withKeysetHandle(handle)
    }

    /** Decrypts a stored keyset with the master key of masterKeyUri. */
    fun decryptKeyset(bytes: ByteArray): com.google.crypto.tink.KeysetManager {
        val alias = masterKeyUri!!.removePrefix(KEYSTORE_PREFIX)
        if (!SoftKeyStore.keyStore.containsAlias(alias)) throw KeyStoreException("master key $alias missing")
        val key = KeystoreCipher(alias)
        masterKey = key
        return com.google.crypto.tink.KeysetManager.withKeysetHandle(
            KeysetHandle.read(BinaryKeysetReader.withBytes(bytes), key)
        )
    }

    companion object {
        private const val KEYSTORE_PREFIX = "android-keystore://"

        @JvmStatic
        fun parseKeyset(bytes: ByteArray): com.google.crypto.tink.KeysetManager =
            com.google.crypto.tink.KeysetManager.withKeysetHandle(
                CleartextKeysetHandle.read(BinaryKeysetReader.withBytes(bytes))
            )
    }
}
