/* Stand-in for Kotlin's `value ?: default` as a shrunk helper. */
package unnamed

object Lookups {
    fun find(value: Boolean?, default: Boolean): Boolean = value ?: default
}
