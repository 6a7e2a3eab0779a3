/*
 * Stand-in for Compose / kotlinx helpers under a shrunk holder name: materializeModifier (the
 * modifier as given) and Flow.stateIn(scope, started, initial).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

object CoreUtils {
    @JvmStatic
    fun materialize(composer: ComposeContext, modifier: Modifier2): UiModifier =
        ModifierCompanion.INSTANCE.then(modifier)

    @JvmStatic
    fun toStateFlow(flow: Flow<Any?>, scope: CoroutineScope, started: SharingStarted, initial: Any?): StateFlow<Any?> =
        flow.stateIn(scope, started, initial)
}
