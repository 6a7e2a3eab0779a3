package unnamed

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Nothing to match. */
object ScannerIdle

/** The profile a tag matched, being knocked. */
class ScannerKnocking(@JvmField val nickname: String)

/** A tag whose keys match no profile. */
object ScannerUnknownTag

/**
 * Knocks the profile a touched tag was written for. A key payload is a 16-byte nonce followed by
 * HMAC-SHA256(tag key, nonce || profile name); each profile's HMAC is computed again and compared
 * in constant time.
 */
class ScannerModel(
    private val scope: CoroutineScope,
    private val tagKey: () -> ByteArray,
    private val nicknames: () -> List<String>,
    private val knock: suspend (String) -> Unit,
) {
    @JvmField
    val ui = Ui()

    class Ui {
        @JvmField
        val state = MutableStateFlow<Any>(ScannerIdle)
    }

    fun submit(batch: PayloadBatch) {
        val nickname = match(batch)
        if (nickname == null) {
            ui.state.value = ScannerUnknownTag
            return
        }
        val knocking = ScannerKnocking(nickname)
        ui.state.value = knocking
        scope.launch {
            try {
                knock(nickname)
            } finally {
                ui.state.compareAndSet(knocking, ScannerIdle)
            }
        }
    }

    /** Back to idle after an unknown tag was shown. */
    fun dismiss() {
        ui.state.value = ScannerIdle
    }

    private fun match(batch: PayloadBatch): String? {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(tagKey(), "HmacSHA256"))
        val names = nicknames()
        for (payload in batch.payloads) {
            val nonce = payload.bytes.copyOfRange(0, 16)
            val digest = payload.bytes.copyOfRange(16, 48)
            for (name in names) {
                mac.update(nonce)
                if (java.security.MessageDigest.isEqual(mac.doFinal(name.toByteArray(Charsets.UTF_8)), digest)) {
                    return name
                }
            }
        }
        return null
    }
}
