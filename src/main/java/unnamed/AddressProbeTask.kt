package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs one candidate's probe (or takes the address already known for it from hosts) and sends the
// candidate with its ProbeOutcome to the race's channel.
class AddressProbeTask(
    val channel: ResultChannel,
    val candidate: AddressCandidate,
    val hosts: Map<*, *>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = if (hosts.containsKey(candidate)) {
            ProbeOutcome(hosts[candidate])
        } else {
            try {
                ProbeOutcome(candidate.probe() ?: throw IOException("no address"))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ProbeOutcome(ProbeFailure(e))
            }
        }
        channel.send(ValuePair(candidate, outcome))
    }
}
