/* Stand-in for DataStore's takeWhile predicate: states are taken until the store is closed. */
package unnamed

class StatePredicateLambda(arity: Int, completion: Any?, kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state !is StoreFinal
}
