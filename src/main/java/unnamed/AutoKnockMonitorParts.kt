package unnamed

import fr.dalrevia.fwknop.presentation.service.AutoKnockService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/*
 * The lambdas of the auto-knock monitor (MergedSuspendLambda kind 6) and of the auto-knock settings
 * (kinds 7 and 8): what the chain watches, maps, folds and does.
 */

/** The previous and the current "on a listed network" value of the Wi-Fi flow. */
data class TransitionState(val previous: Boolean?, val current: Boolean?)

/** The Wi-Fi flow's producer: the current SSID, then each change, from [wifi]. */
class WifiLambdas(private val wifi: WifiMonitor, completion: Continuation<Any?>?, kind: Int) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) {
        wifi.ssids().collect { scope.send(it) }
    }
}

/** Whether each SSID is one of the [settings]' networks. */
class MappedFlows(upstream: Flow<Any?>, settings: AutoKnockSettings, kind: Int) :
    Flow<Boolean> by upstream.map({ ssid -> ssid is String && ssid in settings.ssids })

/** The scan step: the last value becomes the previous one. */
class ScanLambdas(arity: Int, completion: Continuation<Any?>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(state: Any?, onListed: Any?): Any? = TransitionState((state as TransitionState).current, onListed as Boolean)
}

/** Knocks the profile once on each entry into a listed network. */
class ServiceCollectors(private val service: AutoKnockService, private val profileId: String, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as TransitionState
        if (state.current == true && state.previous != true) service.runAutoKnock(profileId)
    }
}

/** The auto-knock settings' collectors: kind 0 takes the saved settings, kind 1 the profiles' names. */
class SettingsCollectors(private val viewModel: AutoKnockViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            viewModel.settings.value = value as AutoKnockSettings
        } else {
            viewModel.profiles.value = (value as List<*>).map { (it as SpaConfig).nickname }
        }
    }
}

/** A change of the profile store mapped to the profiles stored now (none while the store is locked). */
class ProfileListMapper(completion: Continuation<Any?>?, private val backend: Backend) : suspend (Any?) -> Any? {
    override suspend fun invoke(change: Any?): Any? =
        if (backend.database.opened.first()) backend.database.read { backend.dao.all(it) }.map(ConfigMapping::toConfig) else emptyList<SpaConfig>()
}
