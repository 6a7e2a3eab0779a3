/* Stand-in for protobuf-lite's GeneratedMessageLite.Builder: the message it fills (instance) and build(). */
package unnamed

class ProtoBuilder(@JvmField val instance: ProtoMessage) {
    fun copyOnWrite() {}

    fun build(): Any = instance
}
