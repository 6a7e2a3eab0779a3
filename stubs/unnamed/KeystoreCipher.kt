/*
 * Stand-in for Tink's AndroidKeystoreAesGcm: the AEAD of a master key kept in the keystore
 * (here SoftKeyStore), AES/GCM with a random 12-byte IV put in front of the ciphertext.
 */
package unnamed

import com.google.crypto.tink.Aead
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class KeystoreCipher(@JvmField val alias: String) : Aead {
    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SoftKeyStore.secretKey(alias), GCMParameterSpec(128, iv))
        if (associatedData != null) cipher.updateAAD(associatedData)
        return iv + cipher.doFinal(plaintext)
    }

    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        if (ciphertext.size < IV_SIZE + 16) throw GeneralSecurityException("ciphertext too short")
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SoftKeyStore.secretKey(alias), GCMParameterSpec(128, ciphertext, 0, IV_SIZE))
        if (associatedData != null) cipher.updateAAD(associatedData)
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.size - IV_SIZE)
    }

    private companion object {
        const val IV_SIZE = 12
    }
}
