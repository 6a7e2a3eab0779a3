/*
 * Stand-in for the helper that views the Cipher of a biometric crypto object as an Aead
 * (SealingCipher): encrypt gives the cipher's IV followed by the AES-GCM output over the
 * associated data; decrypt takes the output of a cipher already set up with the IV.
 */
package unnamed

import androidx.biometric.BiometricPrompt

object CryptoUtils {
    @JvmStatic
    fun cipherOf(cryptoObject: BiometricPrompt.CryptoObject?): SealingCipher {
        val cipher = cryptoObject!!.cipher!!
        return object : SealingCipher {
            override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
                if (associatedData != null) cipher.updateAAD(associatedData)
                return cipher.iv + cipher.doFinal(plaintext)
            }

            override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
                if (associatedData != null) cipher.updateAAD(associatedData)
                return cipher.doFinal(ciphertext)
            }
        }
    }
}
