/* Stand-in for DataStore's PreferencesProto.Value: one value and its case (1 boolean, 2 float, 3 double, 4 int, 5 long, 6 string, 7 string set, 8 bytes). */
package unnamed

class PrefValue : ProtoMessage() {
    private var case = 0
    private var value: Any? = null

    fun getValueCase(): Int = case

    private fun put(case: Int, value: Any) {
        this.case = case
        this.value = value
    }

    fun getBoolean(): Boolean = value as Boolean
    fun getFloat(): Float = value as Float
    fun getDouble(): Double = value as Double
    fun getInteger(): Int = value as Int
    fun getLong(): Long = value as Long
    fun getString(): String = value as String
    fun getStringSet(): StringSetProto = value as StringSetProto
    fun getBytes(): ProtoBytes = value as ProtoBytes

    fun setBoolean(v: Boolean) = put(1, v)
    fun setFloat(v: Float) = put(2, v)
    fun setDouble(v: Double) = put(3, v)
    fun setInteger(v: Int) = put(4, v)
    fun setLong(v: Long) = put(5, v)
    fun setString(v: String) = put(6, v)
    fun setStringSet(v: StringSetProto) = put(7, v)
    fun setBytes(v: ProtoBytes) = put(8, v)

    companion object {
        @JvmStatic
        fun newBuilder(): ProtoBuilder = ProtoBuilder(PrefValue())
    }
}
