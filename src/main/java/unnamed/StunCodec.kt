package unnamed

import java.net.InetAddress
import java.nio.ByteBuffer

// STUN (RFC 5389) messages: the binding request, the attributes of a reply, and the mapped
// address they carry. LambdaDispatcher kind 12 reads a reply with these.
object StunCodec {
    const val MAGIC_COOKIE = 0x2112A442
    const val BINDING_REQUEST = 0x0001

    @JvmStatic
    fun bindingRequest(transactionId: ByteArray): ByteArray =
        ByteBuffer.allocate(20).putShort(BINDING_REQUEST.toShort()).putShort(0).putInt(MAGIC_COOKIE)
            .put(transactionId).array()

    /**
     * The attributes (type -> value) of a message of the given type that answers transactionId,
     * or null when the datagram is not such a message.
     */
    @JvmStatic
    fun parseAttributes(data: ByteArray, length: Int, transactionId: ByteArray, type: Int): LinkedHashMap<Int, ByteArray>? {
        if (length < 20 || length > data.size) {
            return null
        }
        val buffer = ByteBuffer.wrap(data, 0, length)
        val messageType = buffer.short.toInt() and 0xFFFF
        val bodyLength = buffer.short.toInt() and 0xFFFF
        if (messageType != type || buffer.int != MAGIC_COOKIE || 20 + bodyLength > length) {
            return null
        }
        if (!data.copyOfRange(8, 20).contentEquals(transactionId)) {
            return null
        }
        val attributes = LinkedHashMap<Int, ByteArray>()
        var offset = 20
        while (offset + 4 <= 20 + bodyLength) {
            val attributeType = ((data[offset].toInt() and 0xFF) shl 8) or (data[offset + 1].toInt() and 0xFF)
            val attributeLength = ((data[offset + 2].toInt() and 0xFF) shl 8) or (data[offset + 3].toInt() and 0xFF)
            val start = offset + 4
            if (start + attributeLength > 20 + bodyLength) {
                return null
            }
            attributes.putIfAbsent(attributeType, data.copyOfRange(start, start + attributeLength))
            // Values are padded to a multiple of four bytes.
            offset = start + ((attributeLength + 3) and 3.inv())
        }
        return attributes
    }

    /**
     * A MAPPED-ADDRESS value (family 1 = IPv4, 2 = IPv6, port, address); with a mask (magic
     * cookie then transaction id) the port and address are XOR-ed with it first.
     */
    @JvmStatic
    fun decodeAddress(value: ByteArray, mask: ByteArray?): InetAddress? {
        if (value.size < 4) {
            return null
        }
        val size = when (value[1].toInt()) {
            1 -> 4
            2 -> 16
            else -> return null
        }
        if (value.size < 4 + size) {
            return null
        }
        val address = value.copyOfRange(4, 4 + size)
        if (mask != null) {
            for (i in address.indices) {
                address[i] = (address[i].toInt() xor mask[i].toInt()).toByte()
            }
        }
        return InetAddress.getByAddress(address)
    }
}
