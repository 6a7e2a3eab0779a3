/* Stand-in for protobuf-lite's Internal: the shared empty byte array. */
package unnamed

object ProtoInternal {
    @JvmField val EMPTY_BYTE_ARRAY: ByteArray = ByteArray(0)
}
