/*
 * Stand-in for kotlinx.coroutines' MutableStateFlow implementation (StateFlowImpl) as the shrunk
 * code calls it: getValue/compareAndSet hand on to a real MutableStateFlow, and
 * updateState(expected, new) sets the value unconditionally when expected is null, as StateFlowImpl
 * does, else only when the current value equals expected.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class MutableStateHolder(initial: Any?) : MutableStateFlow<Any?> by MutableStateFlow(initial) {
    fun updateState(expected: Any?, newValue: Any?): Boolean {
        if (expected == null) {
            value = newValue
            return true
        }
        return compareAndSet(expected, newValue)
    }
}
