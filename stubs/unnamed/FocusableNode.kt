/*
 * Stand-in for Compose UI's focus target node: requestFocus, which nothing here grants.
 */
package unnamed

class FocusableNode {
    fun tryFocus(): Boolean = false
}
