/*
 * Stand-in for the Aead view (CipherHandle) of a Cipher that a biometric authentication unlocked,
 * redeclared without Tink's checked GeneralSecurityException, as the callers use it.
 */
package unnamed

interface SealingCipher : CipherHandle {
    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray

    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray
}
