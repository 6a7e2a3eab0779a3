/*
 * Stand-in for a state holder backed by kotlinx MutableStateFlow: update / emit set the value that
 * [state] publishes.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class StateHolder(initial: Any?) {
    @JvmField
    val state: MutableStateFlow<Any?> = MutableStateFlow(initial)

    fun update(value: Any?) {
        state.value = value
    }

    fun emit(value: Any?) {
        state.value = value
    }
}
