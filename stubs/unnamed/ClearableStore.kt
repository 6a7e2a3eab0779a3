/* Stand-in for a library store that can be emptied (clear()). */
package unnamed

interface ClearableStore {
    fun clear()
}
