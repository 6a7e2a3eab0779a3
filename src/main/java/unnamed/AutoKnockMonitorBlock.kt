package unnamed

import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The auto-knock monitor that the service launches (tag 2): follows the auto-knock settings and,
 * for each value (MergedSuspendLambda kind 6), either watches the Wi-Fi networks or, when auto-knock is off, has no profile or
 * no network, takes the service out of the foreground and stops it. While watching, each entry
 * into a listed network (after [AutoKnockService.debounceTimeout] without change) knocks the
 * profile once through [AutoKnockService.runAutoKnock].
 */
class AutoKnockMonitorBlock(
    private val service: AutoKnockService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        service.observeSettings.store.data.collectLatest(MergedSuspendLambda(service, null, 6) as suspend (AutoKnockSettings) -> Unit)
    }
}
