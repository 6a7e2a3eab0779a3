package unnamed

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The outer SPA layer around the plaintext that [TaggedWorker.computeSignature] builds
 * ("fields:digest"): AES-256-CBC with an 8-byte salt, key and IV derived from the key and the salt by
 * MD5 in the OpenSSL "Salted__" layout (Rijndael mode); in legacy mode the key is first cut or padded
 * with '0' to 16 bytes. The HMAC is taken over the base64 text that still starts with the
 * "Salted__" prefix; the prefix ("U2FsdGVkX1" in base64) is then dropped and the HMAC appended with
 * no separator. All base64 on the wire is the standard alphabet without '='. A GPG message
 * (GPG mode) is wrapped the same way, with its constant "hQ" start dropped instead.
 */
object SpaEnvelope {
    const val SALTED_PREFIX = "U2FsdGVkX1"
    const val GPG_PREFIX = "hQ"

    /** The longest SPA packet fwknopd takes. */
    const val MAX_PACKET = 1500
    private val SALTED = "Salted__".toByteArray(Charsets.US_ASCII)

    /** The key bytes: base64-decoded when [base64] is set, else the text itself. */
    @JvmStatic
    fun keyBytes(text: String, base64: Boolean): ByteArray =
        if (base64) Base64.getDecoder().decode(text.trim()) else text.toByteArray(Charsets.UTF_8)

    @JvmStatic
    fun seal(
        plaintext: String,
        key: ByteArray,
        legacy: Boolean,
        hmacKey: ByteArray?,
        hmacType: SpaDigest,
        random: SecureRandom
    ): String {
        val salt = ByteArray(8).also { random.nextBytes(it) }
        val secret = if (legacy) legacyKey(key) else key
        val derived = deriveKeyAndIv(secret, salt)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(derived, 0, 32, "AES"), IvParameterSpec(derived, 32, 16))
        val encrypted = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))
        return wrap(encode(SALTED + salt + encrypted), SALTED_PREFIX, hmacKey, hmacType)
    }

    /** The HMAC over the whole [encoded] text, appended after its constant [prefix] is dropped. */
    @JvmStatic
    fun wrap(encoded: String, prefix: String, hmacKey: ByteArray?, hmacType: SpaDigest): String {
        val hmac = if (hmacKey != null) encode(mac(hmacType, hmacKey, encoded.toByteArray(Charsets.US_ASCII))) else ""
        return encoded.removePrefix(prefix) + hmac
    }

    /** Keys of legacy mode are cut or padded with '0' to 16 bytes. */
    private fun legacyKey(key: ByteArray): ByteArray = ByteArray(16) { if (it < key.size) key[it] else '0'.code.toByte() }

    /** OpenSSL's MD5 key derivation: D_i = MD5(D_(i-1) || key || salt), 32 key bytes and 16 IV bytes. */
    private fun deriveKeyAndIv(key: ByteArray, salt: ByteArray): ByteArray {
        val out = ByteArray(48)
        var previous = ByteArray(0)
        var filled = 0
        while (filled < out.size) {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(previous)
            md5.update(key)
            md5.update(salt)
            previous = md5.digest()
            val count = minOf(previous.size, out.size - filled)
            System.arraycopy(previous, 0, out, filled, count)
            filled += count
        }
        return out
    }

    @JvmStatic
    fun mac(type: SpaDigest, key: ByteArray, data: ByteArray): ByteArray {
        val mac = Mac.getInstance(type.macName)
        mac.init(SecretKeySpec(key, type.macName))
        return mac.doFinal(data)
    }

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.getEncoder().withoutPadding().encodeToString(bytes)
}
