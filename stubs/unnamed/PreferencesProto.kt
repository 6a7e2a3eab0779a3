/* Stand-in for DataStore's PreferencesProto.PreferenceMap: preference values by name; its wire format is not read here. */
package unnamed

import java.io.InputStream

class PreferencesProto : ProtoMessage() {
    private val preferences = LinkedHashMap<String, PrefValue>()

    fun getPreferencesMap(): Map<String, PrefValue> = preferences

    fun getMutablePreferencesMap(): MutableMap<String, PrefValue> = preferences

    companion object {
        @JvmStatic
        fun parseFrom(stream: InputStream): PreferencesProto = throw UnsupportedOperationException("protobuf wire format")

        @JvmStatic
        fun newBuilder(): ProtoBuilder = ProtoBuilder(PreferencesProto())
    }
}
