/*
 * Collects a FlowSource once inside a coroutine, routing items through a ScopedCollectCollector
 * built from the scope, source, eager and replay values. The first run sets started and passes
 * replay to source.collect. A later resume returns the delivered result unchanged, as does a
 * collect that finishes without suspending.
 */
package unnamed

class ScopedCollectContinuation(
    completion: CoroutineContinuation?,
    @JvmField val scope: ProducerHandle?,
    @JvmField val source: FlowSource,
    @JvmField val replay: Boolean,
    @JvmField val eager: Boolean
) : SuspendBlock(2, completion), BinaryFunction {
    /**
     * Tells a resume apart from the first run.
     */
    @JvmField
    var started = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as CoroutineContinuation?, p1 as ScopeHandle?) as ScopedCollectContinuation).invokeSuspend(UnitValue.INSTANCE)

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation =
        ScopedCollectContinuation(completion, scope, source, replay, eager)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            if (started) {
                ResultChecks.throwOnFailure(result)
                return result
            }
            ErrorLog.illegalState("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwOnFailure(result)

        val coroutineState = CoroutineState.COROUTINE_SUSPENDED

        val scopedCollectCollector = ScopedCollectCollector(null, scope, source, eager, replay)

        started = true
        val result2 = source.collect(replay, scopedCollectCollector, this)

        if (result2 == coroutineState) {
            return coroutineState
        }
        return result2
    }
}
