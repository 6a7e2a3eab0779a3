/* Stand-in for the switch map over PrefValue's cases: the branch of each ValueCase position. */
package unnamed

object ValueCaseMap {
    @JvmField val INDICES: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
}
