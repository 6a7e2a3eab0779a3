/* Stand-in for DataStore's PreferencesProto.Value.ValueCase: the enum position of a value case (cases 1-8, then 0 for not set). */
package unnamed

object ValueCase {
    @JvmStatic
    fun ordinal(case: Int): Int = if (case == 0) 8 else case - 1
}
