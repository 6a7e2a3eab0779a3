/* Stand-in for DataStore's onCompletion step: the store counts one collector less. */
package unnamed

class CompletionLambda(private val store: ProbeInfo, completion: Any?) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(cause: Throwable?) = store.decrementCollector()
}
