package unnamed

import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom

/**
 * The database passphrase: 32 random bytes made with the vault, kept in the preference entry
 * encrypted with the vault keyset, so only an unlocked keyset gives it back.
 */
class PassphraseDeriver(private val entry: PreferenceEntry) {
    fun derive(cipher: CipherHandle): ByteArray {
        val prefs = entry.preferences.value as SharedPreferences
        val stored = prefs.getString(entry.key, null)
        if (stored != null) {
            return cipher.decrypt(Base64.decode(stored, Base64.NO_WRAP), ASSOCIATED_DATA)
        }
        val passphrase = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val sealed = Base64.encodeToString(cipher.encrypt(passphrase, ASSOCIATED_DATA), Base64.NO_WRAP)
        if (!prefs.edit().putString(entry.key, sealed).commit()) {
            throw IllegalStateException("${entry.key} not persisted")
        }
        return passphrase
    }

    private companion object {
        val ASSOCIATED_DATA = "fwknop.db".toByteArray()
    }
}
