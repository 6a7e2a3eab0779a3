/* Stand-in for DataStore's PreferencesProto.StringSet: a list of strings. */
package unnamed

class StringSetProto : ProtoMessage() {
    private val strings = ProtoStringList()

    fun getStrings(): ProtoStringList = strings

    fun addAllStrings(values: Iterable<*>) {
        values.forEach { strings.add(it as String) }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): ProtoBuilder = ProtoBuilder(StringSetProto())
    }
}
