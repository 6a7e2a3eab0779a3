/* Stand-in for protobuf-lite's GeneratedMessageLite as callers size and write it; the wire format is not written here. */
package unnamed

abstract class ProtoMessage {
    open fun getSerializedSize(schema: Any?): Int = throw UnsupportedOperationException("protobuf wire format")

    open fun writeTo(output: CodedOutput): Unit = throw UnsupportedOperationException("protobuf wire format")
}
