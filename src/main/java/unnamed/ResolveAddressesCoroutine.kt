/*
 * Runs as a hand-written coroutine state machine: invoke makes a fresh instance through create,
 * which stores the CoroutineScope, and invokeSuspend does the work. The first pass reports the
 * sources being tried and launches one AddressProbeTask per candidate; each task sends its result
 * into a shared ResultChannel. Results are then consumed in arrival order. Before each receive the
 * locals are saved into fields, so a resume can restore them and continue the loop.
 */
package unnamed

import java.io.IOException
import java.net.InetAddress
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import unnamed.ProbeFailure
import unnamed.ProbeOutcome

// Probes every candidate source in parallel and returns the first usable address; failures are recorded per source.
class ResolveAddressesCoroutine(
    val excluded: List<*>,
    val hosts: Map<*, *>,
    val sink: ResolveReporter,
    completion: Continuation2?,
) : SuspendLambda2(2, completion), ComposeFunction2 {
    /**
     * Every probe sends a candidate/outcome pair into this channel, which is sized to the
     * candidate count.
     */
    var deferreds: ResultChannel? = null
    /**
     * Launched probe jobs, cancelled once one address is accepted.
     */
    var pending: List<*>? = null
    var reporter: ResolveReporter? = null
    var total: Int = 0
    /**
     * Number of results already consumed; the loop returns null when it reaches total.
     */
    var index: Int = 0
    /**
     * Set before the first suspension, so a resume takes the restore branch instead of launching
     * the probes again.
     */
    var started: Boolean = false
    var scope: Any? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        val taskScope = o as CoroutineScope?
        val continuation = o1 as Continuation2?
        return (create(continuation, taskScope) as ResolveAddressesCoroutine).invokeSuspend(Unit2.INSTANCE)
    }

    override fun create(zh: Continuation2?, r: Any?): Continuation2 {
        val resolveAddressesCoroutine = ResolveAddressesCoroutine(excluded, hosts, sink, zh)
        resolveAddressesCoroutine.scope = r
        return resolveAddressesCoroutine
    }

    override fun invokeSuspend(o: Any?): Any? {
        val taskScope = scope as CoroutineScope?
        val a = KernelSource.INSTANCE
        var variableResult: Any?
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val size: Int
        var i: Int
        val list: List<*>
        val reporterLocal: ResolveReporter
        val n: ResultChannel

        // On resume, locals are restored from the fields; o is the received pair and is rethrown
        // first if the receive failed.
        if (started) {
            if (!started) {
                ErrorLog.failState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            i = index
            size = total
            reporterLocal = reporter!!
            list = pending!!
            n = deferreds!!
            Results.throwOnFailure(o)
            variableResult = o
        } else {
            Results.throwOnFailure(o)
            val arrayList = ArrayList<Any?>()
            // Only candidates whose source is not the kernel source and that are not keys of hosts
            // are reported as started. Every candidate in excluded is still probed below.
            for (element in excluded) {
                val mx = element as AddressCandidate
                if (!StringUtils.areEqual(mx.source, a) && !hosts.containsKey(mx)) {
                    arrayList.add(element)
                }
            }
            reporterLocal = sink
            for (element in arrayList) {
                val mx = element as AddressCandidate
                reporterLocal.report(SourceEvent(mx.source))
            }
            val n2 = ResultChannel(Collections2.createChannel(excluded.size, 6, null))
            val arrayList2 = ArrayList<Any?>(Collections2.collectionSizeOrDefault(excluded, 10))
            for (element in excluded) {
                val mx = element as AddressCandidate
                arrayList2.add(CoroutineBuilders.launch(taskScope, null, AddressProbeTask(n2, mx, hosts, null), 3))
            }
            size = excluded.size
            n = n2
            i = 0
            list = arrayList2
            // With no candidates there is nothing to receive, so the result is null.
            if (i >= size) {
                return null
            }
            scope = null
            deferreds = n
            pending = list
            reporter = reporterLocal
            total = size
            index = i
            started = true
            variableResult = n.receive(this)
            if (variableResult == suspended) {
                return suspended
            }
        }

        while (true) {
            val variant = variableResult as ValuePair
            val mx = variant.first as AddressCandidate
            val assignableToEither = mx.validator
            var resVal = (variant.second as ProbeOutcome).value

            // A successful probe is still rejected when the candidate's validator returns false.
            // The IOException is wrapped as a ProbeFailure, so it is logged like any other
            // failure.
            if (resVal !is ProbeFailure) {
                try {
                    val addr = resVal as InetAddress?
                    resVal = addr
                    if (!(assignableToEither.invoke(resVal) as Boolean)) {
                        throw IOException("unusable address ${CommonUtils.hostString(addr)}")
                    }
                } catch (th: Throwable) {
                    resVal = ProbeFailure(th)
                }
            }

            val throwable = ProbeOutcome.exceptionOrNull(resVal)
            // The first accepted address wins: the remaining probes are cancelled, and the address
            // is returned with its source.
            if (throwable == null) {
                val addr = resVal as InetAddress?
                val it = list.iterator()
                while (it.hasNext()) {
                    (it.next() as Job).cancel(null)
                }
                return ResolvedAddress(CommonUtils.hostString(addr), mx.source)
            }

            val errors = reporterLocal.errors
            val configServer = mx.source
            // Labels the failure by its source, e.g. a StunSource produces "STUN <server>:
            // <message>".
            val protocol: String = when {
                StringUtils.areEqual(configServer, a) -> "kernel"
                configServer is StunSource -> "STUN ${configServer.server}"
                configServer is HttpsSource -> "HTTPS ${configServer.url}"
                StringUtils.areEqual(configServer, OpenDnsSource.INSTANCE) -> "DNS OpenDNS"
                else -> configServer.toString()
            }

            // A throwable without a message is logged by its class name instead, e.g. "kernel:
            // IOException".
            val message = throwable.message ?: throwable.javaClass.simpleName
            errors.add("$protocol: $message")

            // After size failures the result is null, e.g. three candidates that all fail leave
            // three error lines.
            if (++i >= size) {
                return null
            }
            scope = null
            deferreds = n
            pending = list
            reporter = reporterLocal
            total = size
            index = i
            started = true
            variableResult = n.receive(this)
            if (variableResult == suspended) {
                return suspended
            }
        }
    }
}
