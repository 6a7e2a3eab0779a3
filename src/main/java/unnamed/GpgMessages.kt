package unnamed

/** The model that reads a GPG-encrypted answer (StorageCoroutine label 10) with its codec. */
class GpgViewModel(@JvmField val gpg: GpgCodec)

/** The key ring that can open a GPG message (the OpenPGP provider holds the keys). */
fun interface GpgKeyRing {
    fun decrypt(message: String): String?
}

class GpgCodec {
    companion object {
        @JvmField
        val STABILITY: Int = 0

        /** The plain text of a base64 GPG message, or null when the key ring cannot open it. */
        @JvmStatic
        fun decrypt(keyRing: GpgKeyRing, message: String): String? = keyRing.decrypt(message)
    }
}

class GpgLimits(@JvmField val maxLength: Int) {
    companion object {
        @JvmField
        val DEFAULT = GpgLimits(4096)
    }
}

object NotGpgMessage
object InputTooLarge
object DecryptionFailed
data class GpgFailure(@JvmField val reason: Any)
