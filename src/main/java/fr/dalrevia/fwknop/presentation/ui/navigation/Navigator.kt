package fr.dalrevia.fwknop.presentation.ui.navigation

/**
 * The back stack of routes that the activity's navigation host shows: the last route is the one on
 * screen. [onChange] runs after each navigate or pop so that the host composes the new top route.
 */
class Navigator(startDestination: Any) {
    private val stack = ArrayList<Any>().apply { add(startDestination) }

    var onChange: (() -> Unit)? = null

    val current: Any get() = stack.last()

    val backStack: List<Any> get() = stack

    fun navigate(route: Any) {
        stack.add(route)
        onChange?.invoke()
    }

    /** Leaves the top route; the start destination is never popped. */
    fun popBackStack(): Boolean {
        if (stack.size <= 1) return false
        stack.removeAt(stack.size - 1)
        onChange?.invoke()
        return true
    }
}
