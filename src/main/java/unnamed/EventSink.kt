/*
 * Collects flow values, with the kind byte picking what each value does to the target: update a
 * holder, invoke a function, start a load, forward to a channel, rewrite shared state, restart the
 * activity or adjust a counter. The target is cast for each kind, so kind and target type must
 * match, or a ClassCastException is thrown. Kinds 7 and 10 replace state in compare-and-set loops,
 * retrying until no concurrent writer got in between.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

import fr.dalrevia.fwknop.presentation.MainActivity

class EventSink(
    val target: Any?,
    val kind: Byte,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0.toByte() -> {
                val scope = target as InputMethodController
                // Stylus handwriting needs API 34, so on older versions this kind ignores the
                // value.
                if (Build.VERSION.SDK_INT >= 34) {
                    scope.inputMethodManager().startStylusHandwriting(scope.view as View)
                }
            }
            1.toByte() -> (target as LastValueHolder).lastValue = (value as StateValue).value
            2.toByte() -> ((target as ObservableState).value as UnaryFunction).invoke(value)
            // Loads only while the current state is not Resolved, so emissions after resolution do
            // nothing.
            3.toByte() -> (target as LoadController).let { if (it.state.current() !is Resolved) it.load(true) }
            // A null value is replaced by the NULL_VALUE symbol before sending.
            4.toByte() -> (target as ChannelProducer).channel.send(value ?: Symbols.NULL_VALUE)
            5.toByte() -> {
                // Keeps the value and stops the upstream collection.
                (target as ValueHolder).value = value
                throw FlowAbortedException(this)
            }
            6.toByte() -> {
                val repository = (target as HistoryViewModel).repository
                repository.runOperation("knock history purge", RepositoryAction(repository, null, 5))
            }
            7.toByte() -> {
                val pair = value as ValuePair
                val groups = pair.first as List<*>
                val excluded = pair.second as FilterOption
                val state = (target as HistoryFilterModel).state
                // Rereads the state and retries the copy until compareAndSet succeeds, so a
                // concurrent update is not lost.
                do {
                    val current = state.value
                } while (!state.compareAndSet(current, AppSettingsCopy.copy(current as AppSettingsCopy, groups, excluded, null, 8)))
            }
            8.toByte() -> {
                val activity = target as MainActivity
                when ((value as VaultLockState).status) {
                    // Only a lock seen after an unlock restarts the activity, and a lock seen
                    // before any unlock is ignored.
                    LockState.UNLOCKED -> activity.wasUnlocked = true
                    else -> if (activity.wasUnlocked) {
                        activity.startActivity(
                            Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION),
                        )
                        activity.finish()
                        // Zero animations suppress the transition, so the restart does not show.
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }
            9.toByte() -> (target as Slider).position.set((value as Number).toFloat())
            10.toByte() -> (target as KeepassViewModel).let { holder ->
                val security = value as SecurityState
                val uiState = holder.uiState
                do {
                    val current = uiState.value
                } while (!uiState.compareAndSet(current, KeepassUiState.copy(current as KeepassUiState, security.keepassId, false, null, 14)))
            }
            else -> {
                val event = value as InteractionEvent
                val counter = target as Counter
                when {
                    // Start and Resume count up, Stop, Pause and Cancel count down, and any other
                    // event leaves the counter unchanged.
                    event is Start || event is Resume -> counter.set(counter.get() + 1)
                    event is Stop || event is Pause || event is Cancel -> counter.set(counter.get() - 1)
                }
            }
        }
    }
}
