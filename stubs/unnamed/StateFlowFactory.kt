/* Stand-in for kotlinx.coroutines' MutableStateFlow(value) under a shrunk holder name. */
package unnamed

object StateFlowFactory {
    @JvmStatic
    fun create(value: Any?): MutableStateHolder = MutableStateHolder(value)
}
