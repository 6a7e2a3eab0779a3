/*
 * Stand-in for Tink's KeysetHandle.getPrimitive(Aead) as a static helper: the AEAD of the vault
 * keyset, as a CipherHandle.
 */
package unnamed

import com.google.crypto.tink.Aead

object KeysetCipher {
    @JvmStatic
    fun wrap(keyset: KeyHandle): CipherHandle {
        val aead = keyset.getPrimitive(Aead::class.java)
        return object : CipherHandle {
            override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray =
                aead.encrypt(plaintext, associatedData)

            override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray =
                aead.decrypt(ciphertext, associatedData)
        }
    }
}
