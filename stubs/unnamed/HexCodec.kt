/*
 * Stand-in for Tink's subtle Hex codec: decode() hands on to com.google.crypto.tink.subtle.Hex.
 */
package unnamed

import com.google.crypto.tink.subtle.Hex

object HexCodec {
    @JvmStatic
    fun decode(hex: String): ByteArray = Hex.decode(hex)
}
