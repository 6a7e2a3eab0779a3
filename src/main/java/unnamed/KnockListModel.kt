package unnamed

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** The list's line after a knock: nothing yet, the sent result, or a failure's text. */
object IdleState

data class SentState(@JvmField val text: String)

/** A failed knock's text; accessDenied when the local network is blocked. */
data class ErrorState(@JvmField val message: UiText, @JvmField val accessDenied: Boolean) {
    /** As case 6 makes it: the third flag and the mask's defaults are not kept. */
    constructor(message: UiText, accessDenied: Boolean, retry: Boolean, mask: Int) : this(message, accessDenied)
}

enum class RequiredPermission { LOCAL_NETWORK }

/** The knock needs [permission] to reach [address]. */
data class PermissionRequestState(@JvmField val address: String, @JvmField val permission: RequiredPermission)

enum class PermissionStatus { GRANTED, DENIED, DENIED_PERMANENTLY }

/** The app's permissions as the system reports them now (one that is not granted is DENIED). */
class PermissionStates(private val context: Context) {
    fun statusOf(permission: String): PermissionStatus =
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) PermissionStatus.GRANTED else PermissionStatus.DENIED
}

/** The permission states the list's knock looks at. */
class KnockPermissions(context: Context) {
    @JvmField val monitor = this
    @JvmField val states = MutableStateFlow<Any?>(PermissionStates(context))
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
    private val keepOpen: KeepOpenSessions,
    private val externalApps: ExternalAppLauncher,
) : ViewModel() {

    @JvmField val uiState = MutableStateHolder(IdleState)

    @JvmField val events: EventChannel = Collections2.newChannel(-2, 6, null)

    @JvmField val permissions = KnockPermissions(context)

    @JvmField var lastTarget: KnockTarget? = null

    private var lastConfig: SpaConfig? = null

    /** Knocks [config]; the job ends when its result is shown. */
    fun knock(config: SpaConfig): Job {
        val pending = lastTarget?.takeIf { it.spec.nickname == config.nickname }?.options?.pendingRequest
        val target = KnockTarget(ProfileKnock.of(config, null, null), KnockOptions(null, null, pending))
        lastTarget = target
        lastConfig = config
        uiState.value = IdleState
        return CoroutineLauncher.launch(viewModelScope, null, SuspendTask(this, target, null, 6), 3)
    }

    suspend fun handleSuccess(result: KnockResult) {
        val config = lastConfig ?: return
        var text = "Sent to " + result.host
        keepOpen.afterKnock(context, config, result.host)?.let { text += "\n" + it }
        uiState.value = SentState(text)
        externalApps.launch(context, config)?.let { uiState.value = SentState(it) }
    }

    /** [handleSuccess] as compiled code calls it. */
    @JvmName("handleSuccessWith")
    fun handleSuccess(result: KnockResult, continuation: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { handleSuccess(result) }
        return call.startCoroutineUninterceptedOrReturn(continuation)
    }
}
