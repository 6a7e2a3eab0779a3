/* Stand-in for protobuf-lite's ProtobufList of strings. */
package unnamed

class ProtoStringList : ArrayList<String>()
