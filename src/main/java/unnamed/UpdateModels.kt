package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * What SuspendTask case 9 (the app update check and install) and its host check before a knock
 * call on their view models: no first-commit file creates those cases, so these declare only the
 * members the cases call.
 */

interface UpdateRequest {
    fun messageId(): Int
}

/** Check for an update; force checks even where the updater says it is not supported. */
interface CheckRequest : UpdateRequest {
    val force: Boolean
}

object InstallRequest : UpdateRequest {
    override fun messageId(): Int = 0
}

interface UpdateError

object NotAvailableError : UpdateError

interface Updater {
    fun isSupported(): Boolean
    fun run(task: UpdateStep, continuation: Continuation<Any?>): Any?

    /** Compose's node Updater under the same shrunk name (ScreenContentLambda's layout nodes): NodeUpdater. */
    companion object {
        @JvmStatic
        fun set(key: SetKey, composer: ComposeContext, value: Any?) = NodeUpdater.set(key, composer, value)

        @JvmStatic
        fun end(composer: ComposeContext) = NodeUpdater.applyPending(composer)
    }
}

/** One update step (case 9's UpdateTask; the build's UpdateTask is another): the install (no force flag) or a check. */
class UpdateStep(@JvmField val updater: Updater, @JvmField val force: Boolean?, completion: Continuation<Any?>?) {
    constructor(updater: Updater, completion: Continuation<Any?>?) : this(updater, null, completion)
}

interface UpdaterHolder {
    val updater: Updater
}

data class UpdateFinishedEvent(@JvmField val messageId: Int)

/** The update section's state: whether a check or an install runs, and the last error's text. */
data class UpdateUiState(@JvmField val available: Boolean, @JvmField val busy: Boolean, @JvmField val error: UiText?) {
    companion object {
        /** copy with the fields whose [mask] bit (1, 2, 4) is set kept from [state]. */
        @JvmStatic
        fun copy(state: UpdateUiState, available: Boolean, busy: Boolean, error: UiText?, mask: Int): UpdateUiState =
            UpdateUiState(if (mask and 1 != 0) state.available else available, if (mask and 2 != 0) state.busy else busy, if (mask and 4 != 0) state.error else error)
    }
}

interface UpdateModel {
    val uiState: MutableStateFlow<Any?>
    val installer: UpdaterHolder
    val checker: UpdaterHolder
    val events: EventChannel
}

interface HostChecker {
    fun check(host: String, continuation: Continuation<Any?>): Any?
}

interface HostCheckModel {
    val uiState: MutableStateHolder
    val checker: HostChecker
    val events: EventChannel
    val permissions: PermissionTracker
}

data class HostVerifiedEvent(@JvmField val host: String)

data class HostPermissionState(@JvmField val host: String)

data class HostErrorState(@JvmField val host: String, @JvmField val message: UiText?, @JvmField val accessDenied: Boolean)
