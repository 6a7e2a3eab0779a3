package unnamed

import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

/** The previous and the current "on a listed network" value of the Wi-Fi flow. */
data class TransitionState(val previous: Boolean?, val current: Boolean?)

/**
 * The auto-knock monitor that the service launches (tag 2): follows the auto-knock settings and,
 * for each value, either watches the Wi-Fi networks or, when auto-knock is off, has no profile or
 * no network, takes the service out of the foreground and stops it. While watching, each entry
 * into a listed network (after [AutoKnockService.debounceTimeout] without change) knocks the
 * profile once through [AutoKnockService.runAutoKnock].
 */
class AutoKnockMonitorBlock(
    private val service: AutoKnockService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val tag: Byte,
) : suspend (CoroutineScope) -> Unit {

    @OptIn(FlowPreview::class)
    override suspend fun invoke(scope: CoroutineScope) {
        service.observeSettings.store.data.collectLatest { settings ->
            val profileId = settings.profileId
            if (settings.enabled && profileId != null && settings.ssids.isNotEmpty()) {
                service.wifi.ssids()
                    .map { ssid -> ssid != null && ssid in settings.ssids }
                    .distinctUntilChanged()
                    .debounce(AutoKnockService.debounceTimeout)
                    .scan(TransitionState(null, null)) { state, onListed -> TransitionState(state.current, onListed) }
                    .filter { it.current == true && it.previous != true }
                    .collect { service.runAutoKnock(profileId) }
            } else {
                service.stopForeground(1)
                service.stopSelf()
            }
        }
    }
}
