/*
 * Runs the block against a connection: directly when not lazy, otherwise inside a transaction
 * whose mode follows the deferred flag.
 */
package unnamed

class DeferredStartCoroutine(
    val block: ResultBlock,
    val scope: ScopeHolder,
    val lazy: Boolean,
    val deferred: Boolean,
) : ComposeFunction {

    override suspend fun invoke(value: Any?): Any? {
        val holder = value as Job
        // The non-lazy path casts the job to ConnectionWrapper and makes no tracker calls.
        if (!lazy) return block.invoke((holder as ConnectionWrapper).connection())
        val mode = if (deferred) Mode.DEFERRED else Mode.IMMEDIATE
        // A write started outside a transaction syncs the tracker first and refreshes it afterwards.
        if (!deferred && !holder.inTransaction()) {
            scope.tracker().sync()
        }
        // BlockCaller wraps the block so the transaction runs it, and its result is returned
        // unchanged.
        val result = holder.runTransaction(mode, BlockCaller(null, block))
        if (!deferred) {
            if (!holder.inTransaction()) {
                scope.tracker().refresh()
            }
        }
        return result
    }
}
