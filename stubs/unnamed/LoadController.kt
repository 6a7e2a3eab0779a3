/*
 * Stand-in for a loader whose state is Resolved once loaded; load(force) loads it.
 */
package unnamed

abstract class LoadController {
    @JvmField val state = LoadState()

    abstract fun load(force: Boolean)

    class LoadState {
        @JvmField var value: Any? = null

        fun current(): Any? = value
    }
}
