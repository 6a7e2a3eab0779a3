/* Stand-in for a shrunk boolean test helper: whether a flag holds. */
package unnamed

object Conditions {
    fun holds(flag: Boolean): Boolean = flag
}
