package unnamed

import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.zip.DataFormatException
import java.util.zip.Inflater

object InvalidEncryptedText : ProfileError
object WrongPassword : ProfileError

/**
 * Reads "FWKNOP-ENC1:" text, the inverse of PayloadEncryptor.encryptCompressed: Base64, then the
 * password cipher (PasswordEncryptor with the config-text magic), then zlib, at most 16 KiB.
 */
object ConfigTextCodec {
    @JvmStatic
    fun decrypt(text: String, password: CharArray): Outcome {
        if (!text.startsWith(PayloadEncryptor.PAYLOAD_PREFIX)) return Failure(InvalidEncryptedText)
        val decoded = try {
            PayloadEncryptor.DECODER.decode(text.removePrefix(PayloadEncryptor.PAYLOAD_PREFIX).trim())
        } catch (e: IllegalArgumentException) {
            return Failure(InvalidEncryptedText)
        }
        val compressed = when (val result = PayloadEncryptor().cipher.decrypt(decoded, password)) {
            is DecryptedData -> result.data
            DecryptFailed -> return Failure(WrongPassword)
            else -> return Failure(InvalidEncryptedText)
        }
        val inflater = Inflater()
        val out = ByteArrayOutputStream()
        try {
            inflater.setInput(compressed)
            val chunk = ByteArray(1024)
            while (!inflater.finished()) {
                val n = inflater.inflate(chunk)
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) return Failure(InvalidEncryptedText)
                out.write(chunk, 0, n)
                if (out.size() > 16384) return Failure(InvalidEncryptedText)
            }
            return Success(String(out.toByteArray(), Charsets.UTF_8))
        } catch (e: DataFormatException) {
            return Failure(InvalidEncryptedText)
        } finally {
            inflater.end()
            Arrays.fill(compressed, 0.toByte())
        }
    }
}
