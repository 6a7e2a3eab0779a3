/*
 * Runs a suspending body that streams values derived from a ConfigDatabase into a FlowCollector.
 * invoke makes a fresh instance carrying the same repository, loads the collector and database
 * into it, and starts its body. The body watches the "configs" table, maps the result, passes it
 * through a RepositoryCheck transform, and hands the flow to emitAll; a null database gives an
 * empty flow instead.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RepositoryRefresh(
    completion: Continuation<Any?>?,
    @JvmField val repository: Backend
) : SuspendBlock(3, completion), ComposeFunction3 {
    /**
     * Set just before emitAll is started. A later invokeSuspend on the same instance only checks
     * the resume result.
     */
    @JvmField
    var alreadyRefreshed = false
    @JvmField
    var collector: FlowCollector? = null
    @JvmField
    var state: ConfigDatabase? = null

    override fun invoke(
        flowCollector: Any?, value: Any?
        , completion: Any?
    ): Any? {
        // Each call gets its own instance, so concurrent calls never share collector, state or the
        // flag. The receiver only lends its repository.
        val collector = flowCollector as FlowCollector?
        val continuation = RepositoryRefresh(
                completion as Continuation<Any?>,
                repository
        )
        continuation.collector = collector
        continuation.state = value as ConfigDatabase?
        return continuation.invokeSuspend(Unit)
    }

    override fun invokeSuspend( result: Any?): Any? {
        // Read into locals because both fields are cleared before emitAll runs.
        val f = collector
        val repositoryState = state
        // After emitAll is started, a resume with its result rethrows a failure or returns Unit
        // instead of building the flow again.
        if(this.alreadyRefreshed) {
            Results.throwOnFailure(result)
            return Unit
        }

        // Without a state nothing is emitted; otherwise the "configs" table is watched
        val flow: Flow = when (repositoryState) {
            null -> EmptyFlow
            else -> {
                val tableFlow = TableFlows.observe(
                        repositoryState, arrayOf("configs"), TableQuery(17.toByte())
                )
                val mappedFlow = MappedFlow(tableFlow, repositoryState, 2.toByte())
                val check = RepositoryCheck(repository, repositoryState, null)
                TransformedFlow(mappedFlow, check, 1.toByte())
            }
        }
        // Clearing the fields drops the instance's references to the collector and database while
        // emitAll is suspended.
        collector = null
        state = null
        alreadyRefreshed = true
        val emitted = FlowEmitters.emitAll(
                f,
                flow,
                this
        )
        // A suspension is passed up. Completion later re-enters invokeSuspend, where
        // alreadyRefreshed routes it to the result check.
        if (emitted === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
