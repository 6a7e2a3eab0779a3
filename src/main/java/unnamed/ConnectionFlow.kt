package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import fr.dalrevia.fwknop.R
import java.net.URLDecoder
import kotlin.time.Duration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/*
 * The parts of ConnectionViewModel's connect flow: the steps a profile asks for before its knock,
 * the screen states and the events in and out, and the collaborators it knocks, keeps open and
 * tracks permissions through.
 */

/** What the flow names a profile by: its name, the key profiles are stored under. */
val SpaConfig.id: String get() = nickname

fun SpaConfig.action(): ProfileType = ProfileType.valueOf(knockType.name)

/** What the app does after a knock; a profile holds no close behavior, so none. */
sealed interface CloseBehavior
object CloseBehaviorNone : CloseBehavior

val SpaConfig.closeBehavior: CloseBehavior get() = CloseBehaviorNone

enum class ConnectionStep { CHOOSE_OPTION, ENTER_IP }

object ConnectionSteps {
    /** An SPA profile whose allowed source IP is PROMPT ([LocalTarget]) asks for the address. */
    @JvmStatic
    fun forServer(server: SpaConfig): List<ConnectionStep> =
        if (server.sourceIp == LocalTarget && server.method !is PortKnockMethod) listOf(ConnectionStep.ENTER_IP) else emptyList()
}

/** The profile being connected and what the steps chose for it. */
data class ConnectionSession(val target: SpaConfig, val options: KnockOptions = KnockOptions(null, null, null)) {
    val server: SpaConfig get() = target
}

/** A knock that went out: the session it ran and what was sent. */
data class ConnectionOutcome(val connection: ConnectionSession, val detail: KnockResult)

/** The allowed source address a knock carried and how it was found. */
data class ResolvedConnection(val address: String, val method: String?)

class ConnectionResolver {
    fun resolve(outcome: ConnectionOutcome): ResolvedConnection? =
        outcome.detail.sourceIp?.let { ResolvedConnection(it, outcome.detail.sourceMethod) }
}

object IdleState
object CheckingState
data class OptionPromptState(val serverId: String)
data class IpEntryState(val serverId: String, val invalidIp: Boolean, val ipNotFound: Boolean)
data class PermissionRationaleState(val serverId: String, val permission: PermissionKind)
/** A permission to ask for; the list's knock names the address it needs it for. */
data class PermissionRequestState(val address: String?, val permission: PermissionKind) {
    constructor(permission: PermissionKind) : this(null, permission)
}
data class ConnectingState(val serverId: String)
data class MessageState(val text: UiText?, val canRetry: Boolean = false)

/** The picker's error when no profile is stored (its load fails with a KnockError). */
typealias NoItemsError = KnockConfigMissing

/** The picker of the loaded profiles, by name. */
sealed interface ServerPickerState
data class ItemsLoaded(val names: List<String>) : ServerPickerState

typealias TextResource = ResourceUiText

sealed interface ConnectionFailure
object GenericFailure : ConnectionFailure
object LocalNetworkDenied : ConnectionFailure

/** The holder that ConnectionViewModel names for the texts of its failures. */
object ErrorMessages

fun ErrorMessages.describe(error: ConnectionFailure): UiText = ResourceUiText(
    when (error) {
        GenericFailure -> R.string.error_generic
        LocalNetworkDenied -> R.string.knock_error_access_denied
    }
)

/** What the screen sends the flow. */
sealed interface ConnectEvent
object StartRequested : ConnectEvent
data class ServersLoaded(val servers: ArrayList<SpaConfig>) : ConnectEvent
data class CheckCompleted(val outcome: CheckOutcome) : ConnectEvent
data class ServerSelected(val serverId: String) : ConnectEvent
data class OptionSelected(val option: String) : ConnectEvent
data class IpEntered(val ip: String) : ConnectEvent
data class QrScanned(val content: String) : ConnectEvent
object PermissionRationaleAccepted : ConnectEvent
data class PermissionResult(val granted: Boolean, val permanentlyDenied: Boolean) : ConnectEvent
object PermissionRationaleDismissed : ConnectEvent
data class ActivityResultReceived(val requestCode: Int, val data: Intent?, val succeeded: Boolean) : ConnectEvent
object RetryClicked : ConnectEvent
object Dismissed : ConnectEvent

sealed interface CheckOutcome
object CheckPassed : CheckOutcome
object CheckCancelled : CheckOutcome
object CheckFailed : CheckOutcome
data class CheckError(val cause: Throwable) : CheckOutcome

/** What the flow tells once: a knock sent (with what keep-open could not do), a host woken, its source, a failed external app. */
data class ConnectedEvent(val serverId: String, val detail: KnockResult, val notice: ConnectionNotice?)
data class WokenEvent(val serverId: String, val host: String)
data class ResolvedEvent(val serverId: String, val resolved: ResolvedConnection)
data class CloseScheduledEvent(val closeBehavior: CloseBehavior, val serverId: String)
data class ExternalAppFailed(val serverId: String, val message: String)

enum class ConnectionNotice(val text: Int) {
    KEEP_OPEN_NEEDS_NOTIFICATIONS(R.string.keep_open_needs_notifications),
    KEEP_OPEN_UNAVAILABLE(R.string.keep_open_unavailable),
}

typealias ServerRepository = Backend
typealias ConnectionStore = KnockJournal
typealias ActivityResults = PendingIntentRegistry

/** The OpenPGP provider's answer to the screen of [requestCode], kept for the knock that asked for it. */
fun PendingIntentRegistry.deliver(data: Intent?, requestCode: Int) = putIntent(data, requestCode)

object QueryStrings {
    /** The name=value pairs of a query string (or of a URI's query), decoded. */
    @JvmStatic
    fun parse(text: String): Map<String, String> = text.substringAfter('?').split('&').filter { '=' in it }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
}

/** The settings the flow reads: whether a keep-open knock needs to post notifications, and the close delay. */
class KeepOpenSettings(private val settings: SessionController) {
    suspend fun needsNotificationPermission(target: SpaConfig): Boolean {
        val spec = when (val access = target.access) {
            is StandardAccess -> access.spec
            is NatAccess -> access.spec
            is LocalNatAccess -> access.spec
            is CommandAccess -> null
        }
        return spec != null && spec.keepOpen && spec.timeout != null && settings.settingsFlow.first().notificationsEnabled
    }

    suspend fun closeDelay(): CloseDelay = CloseDelay(UrlPolicy(settings, 0).getDelay())
}

data class CloseDelay(val rawValue: Duration)

/** Whether the device can connect at all: it has a network. */
class NetworkMonitor(private val context: Context) {
    fun check(): CheckOutcome =
        if (context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null) CheckPassed else CheckFailed
}

/** Whether the app may connect now: not while its lock screen is up. */
data class DeviceState(val isReady: Boolean)

class DeviceMonitor(private val appLock: AppLock) {
    val flow: StateFlow<DeviceState> get() = MutableStateFlow(DeviceState(!appLock.locked()))
}

class DeviceRepository(val monitor: DeviceMonitor)

class AppStatus(val deviceRepository: DeviceRepository)

enum class PermissionKind { NOTIFICATIONS, LOCAL_NETWORK }

enum class PermissionState { GRANTED, DENIED, PERMANENTLY_DENIED }

object Permissions {
    @JvmStatic
    fun keyOf(kind: PermissionKind): String = when (kind) {
        PermissionKind.NOTIFICATIONS -> "android.permission.POST_NOTIFICATIONS"
        PermissionKind.LOCAL_NETWORK -> "android.permission.ACCESS_LOCAL_NETWORK"
    }
}

/** The flow's permissions: those granted, and the state of each. */
data class PermissionStatus(val granted: Set<String>, val states: Map<String, PermissionState>) {
    fun stateOf(permission: String): PermissionState = states[permission] ?: PermissionState.DENIED
}

class StatusSource(val current: StateFlow<PermissionStatus>)

/**
 * The permissions the flow asks for: which were requested and which the user refused for good
 * (kept across starts), and their status now.
 */
class PermissionTracker(private val context: Context, val scope: CoroutineScope) {
    private val store = context.getSharedPreferences("permission_tracker", Context.MODE_PRIVATE)

    val requested: MutableSet<String> = HashSet(store.getStringSet(REQUESTED, emptySet())!!)

    val permanentlyDenied: MutableSet<String> = HashSet(store.getStringSet(PERMANENTLY_DENIED, emptySet())!!)

    val status = MutableStateFlow(computeStatus(null))

    val statusSource = StatusSource(status)

    /** The status of [permissions], all of the flow's when null. */
    fun computeStatus(permissions: Collection<String>?): PermissionStatus {
        val keys = permissions ?: PermissionKind.entries.map(Permissions::keyOf)
        val granted = keys.filter { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }.toSet()
        return PermissionStatus(granted, keys.associateWith {
            if (it in granted) PermissionState.GRANTED else if (it in permanentlyDenied) PermissionState.PERMANENTLY_DENIED else PermissionState.DENIED
        })
    }

    fun snapshot(): Pair<Set<String>, Set<String>> = HashSet(requested) to HashSet(permanentlyDenied)

    fun markRequested(key: String) {
        if (requested.add(key)) {
            status.value = computeStatus(null)
            Coroutines.launch(scope, null, PermissionTrackerTask(this, null, 1), 3)
        }
    }

    fun save() {
        store.edit().putStringSet(REQUESTED, HashSet(requested)).putStringSet(PERMANENTLY_DENIED, HashSet(permanentlyDenied)).apply()
    }

    private companion object {
        const val REQUESTED = "requested"
        const val PERMANENTLY_DENIED = "permanently_denied"
    }
}

/** Kind 1: keeps the tracker's sets. */
class PermissionTrackerTask(val tracker: PermissionTracker, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.save()
}

/** Kind 0 (reset): the permissions are read again. Kind 1: the device check, whose outcome goes back to the flow. */
class ConnectionViewModelTask(val model: ConnectionViewModel, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            model.permissionTracker.status.value = model.permissionTracker.computeStatus(null)
            return
        }
        val outcome = try {
            model.networkMonitor.check()
        } catch (e: CancellationException) {
            CheckCancelled
        } catch (e: Exception) {
            CheckError(e)
        }
        model.onEvent(CheckCompleted(outcome))
    }
}

/** Kind 6: loads the stored profiles into the flow. Kind 7: hands the checked profiles to the picker. */
class EventTask(val model: ConnectionViewModel, val argument: Any?, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 6) {
            model.onEvent(ServersLoaded(ArrayList(model.serverRepository.profiles.first())))
            return
        }
        val servers = argument as List<*>
        val fetcher = object : ItemListFetcher {
            override fun invoke(completion: Any?): Any? = if (servers.isEmpty()) Failure(NoItemsError) else Success(servers)
        }
        @Suppress("UNCHECKED_CAST")
        (ItemListCoroutine(fetcher, model, false, null) as suspend (CoroutineScope) -> Unit).invoke(scope)
    }
}

/** Runs [task]; a failure ends the flow on the generic message, offering a retry when [retry]. */
class CheckedTask(val task: suspend (CoroutineScope) -> Unit, val model: ConnectionViewModel, val retry: Boolean, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            task(scope)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            model.mutableUiState.value = MessageState(ErrorMessages.describe(GenericFailure), retry)
        }
    }
}

/**
 * Kind 3: the steps are done, so the knock is asked for. Kind 4: after a knock, the profile's
 * external app. Kind 5: a wake-on-LAN profile's magic packet.
 */
class ScreenTask(val model: ConnectionViewModel, val argument: Any?, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> model.requestConnection(argument as String)
            4 -> {
                val server = (argument as ConnectionOutcome).connection.server
                model.connectionService.openExternalApp(server)?.let { model.events.send(ExternalAppFailed(server.id, it)) }
            }
            else -> {
                val server = argument as SpaConfig
                val woken = model.connectionService.wake(server)
                if (woken is Failure) {
                    model.mutableUiState.value = MessageState((woken.error as KnockError).toUiTextFromError())
                } else {
                    model.events.send(WokenEvent(server.id, server.wakeOnLan?.broadcast ?: server.server.host))
                }
            }
        }
    }
}

/** Kind 6: the session's knock; a knock sent goes on to keep-open and the external app, a failure shows its text. */
class SessionTask(val model: ConnectionViewModel, val session: ConnectionSession, val completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val knocked = model.connectionService.connect(session)) {
            is Success -> {
                val outcome = ConnectionOutcome(session, knocked.value as KnockResult)
                model.publishResolved(outcome)
                model.onConnected(outcome)
            }
            is Failure -> model.mutableUiState.value = MessageState((knocked.error as KnockError).toUiTextFromError(), true)
        }
    }
}
