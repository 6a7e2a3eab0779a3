package unnamed

import java.io.File
import java.util.Base64

/**
 * The model that opens "FWKNOP-ENC1:" config text (StorageCoroutine label 8) and keeps its
 * password sealed under a biometric cipher (label 9).
 */
class ConfigTransferViewModel(@JvmField val codec: ConfigCodec, @JvmField val passphraseStore: PassphraseStore)

/** The password cipher of config text (PasswordEncryptor with the config-text magic) and its Base64. */
class ConfigCodec(@JvmField val cipher: PasswordEncryptor = PayloadEncryptor().cipher) {
    companion object {
        @JvmField
        val BASE64_DECODER: Base64.Decoder = Base64.getDecoder()
    }
}

/** Where the sealed config-text password is kept. */
class PassphraseStore(@JvmField val storage: SealedFile) {
    companion object {
        @JvmField
        val ASSOCIATED_DATA: ByteArray = "config-passphrase".toByteArray()
    }
}

class SealedFile(private val file: File) {
    fun write(bytes: ByteArray) = file.writeBytes(bytes)
}
