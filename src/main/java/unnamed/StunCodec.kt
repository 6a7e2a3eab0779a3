package unnamed

import java.nio.ByteBuffer

// STUN (RFC 5389) binding request; LambdaDispatcher kind 12 reads the reply through BaseCodec
// (parseChunks, decodeXorAddress).
object StunCodec {
    const val MAGIC_COOKIE = 0x2112A442
    const val BINDING_REQUEST = 0x0001

    @JvmStatic
    fun bindingRequest(transactionId: ByteArray): ByteArray =
        ByteBuffer.allocate(20).putShort(BINDING_REQUEST.toShort()).putShort(0).putInt(MAGIC_COOKIE)
            .put(transactionId).array()

}
