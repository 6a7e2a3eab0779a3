/* Stand-in for a library predicate telling whether two values are the same. */
package unnamed

interface SameChecker {
    fun isSame(first: Any?, second: Any?): Boolean
}
