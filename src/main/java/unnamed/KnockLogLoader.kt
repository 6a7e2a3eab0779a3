/*
 * Produces the knock log flow. Kind 0 turns a nullable database into a flow of its knock_log rows,
 * or into a default flow when it is null, and kind 1 emits the default root flow.
 */
package unnamed

class KnockLogLoader(
    val kind: Byte,
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(collectorArg: Any?, valueArg: Any?): Any? {
        val flowCollector = collectorArg as FlowCollector
        if (kind == 0.toByte()) {
            // Follows the knock_log table while a database is open, else emits the default value.
            val owner = valueArg as ConfigDatabase?
            val db = owner
            val source = if (db != null) {
                val rows = AppUtils.createFlow(db, arrayOf("knock_log"), DispatchLambda(29.toByte()))
                ChainedFlow(FlowWrapper(rows, 7), KnockLogLoader(1), 1)
            } else {
                FlowWrapper(FlowDefaults.ROOT_FLOW, 5)
            }
            // emitAll forwards every value from the chosen source into this collector.
            NfcSessionCollect.emitAll(flowCollector, source)
        } else {
            flowCollector.emit(FlowDefaults.ROOT_FLOW)
        }
        return Unit
    }
}
