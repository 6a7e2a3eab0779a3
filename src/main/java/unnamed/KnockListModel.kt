package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job

/** The list's line after a knock (before one, IdleState): the sent result, or a failure's text. */
data class SentState(@JvmField val text: String)

/** A failed knock's text; accessDenied when the local network is blocked. */
data class ErrorState(@JvmField val message: UiText?, @JvmField val accessDenied: Boolean) {
    /** As case 6 makes it: the third flag and the mask's defaults are not kept. */
    constructor(message: UiText?, accessDenied: Boolean, retry: Boolean, mask: Int) : this(message, accessDenied)
}

/**
 * The start list's view model: the list's knock of a profile runs as SuspendTask case 6 through
 * [runner]. A success shows the sent result ([handleSuccess]: the host, what keep-open tells, then
 * the profile's external app); a failure shows the app's text for its error in [uiState]. An
 * OpenPGP interaction the knock needs goes out on [events] with its request code, which
 * [lastTarget] keeps for the next knock.
 */
@HiltViewModel
class KnockListModel @Inject constructor(
    @ApplicationContext private val context: Context,
    @JvmField val runner: KnockRepository,
    private val keepOpen: KeepOpenService,
) : ViewModel() {

    @JvmField val uiState = MutableStateHolder(IdleState)

    @JvmField val events: EventChannel = Collections2.newChannel(-2, 6, null)

    @JvmField val permissions = PermissionTracker(context, viewModelScope)

    @JvmField var lastTarget: KnockTarget? = null

    /** The profile of each knock by name, so a knock's success takes its own profile. */
    private val configs = mutableMapOf<String, SpaConfig>()

    /** Knocks [config]; the job ends when its result is shown. */
    fun knock(config: SpaConfig): Job {
        val pending = lastTarget?.takeIf { it.spec.nickname == config.nickname }?.options?.pendingRequest
        val target = KnockTarget(ProfileKnock.of(config, null, null), KnockOptions(null, null, pending))
        lastTarget = target
        configs[config.nickname] = config
        uiState.value = IdleState
        return CoroutineLauncher.launch(viewModelScope, null, SuspendTask(this, target, null, 6), 3)
    }

    suspend fun handleSuccess(result: KnockResult) {
        val config = configs[result.nickname] ?: return
        var text = "Sent to " + result.host
        keepOpen.start(config, result.host).notice?.let { text += "\n" + context.getString(it.text) }
        uiState.value = SentState(text)
        runner.openExternalApp(config)?.let { uiState.value = SentState(it) }
    }

    /** [handleSuccess] as compiled code calls it. */
    @JvmName("handleSuccessWith")
    fun handleSuccess(result: KnockResult, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { handleSuccess(result) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
