package unnamed

import java.io.File

/** The vault screen's model as StorageCoroutine label 6 reads it: where the sealed secret goes. */
class VaultViewModel(@JvmField val secretStore: SecretStore)

/** Keeps one secret sealed by the cipher that a biometric authentication unlocked. */
class SecretStore(private val file: File) {
    fun save(cipher: CipherHandle, payload: ByteArray) {
        file.writeBytes(cipher.encrypt(payload, ASSOCIATED_DATA))
    }

    companion object {
        private val ASSOCIATED_DATA = "vault-secret".toByteArray()
    }
}
