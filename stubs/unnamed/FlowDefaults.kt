/*
 * Stand-in for the default value a row flow starts from or falls back to: no rows.
 */
package unnamed

object FlowDefaults {
    @JvmField val ROOT_FLOW: List<Any?> = emptyList()
}
