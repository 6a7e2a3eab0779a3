/* Stand-in for a library callback that clears the store it is handed. */
package unnamed

interface StateClearer {
    fun clear(store: ClearableStore)
}
