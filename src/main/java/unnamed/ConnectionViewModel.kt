/*
 * Runs a multi-step connect flow for a chosen server. Incoming ConnectEvents move one UI state
 * flow through idle, checking, option, IP entry, permission, connecting and message states, and
 * one-off results go out through a channel exposed as a flow. State is shared between handlers:
 * the session, a queue of remaining steps, a pending server list and one cancellable connection
 * job. selectServer fills the queue and advance shows the next step. When the queue is empty,
 * advance launches a screen task. Both reset and onConnected return everything to idle.
 */
package unnamed

import android.content.Intent

class ConnectionViewModel(
    val connectionService: KnockRepository,
    val serverRepository: ServerRepository,
    connectionSteps: ConnectionSteps,
    connectionStore: ConnectionStore,
    val networkMonitor: NetworkMonitor,
    val keepOpenService: KeepOpenService,
    val keepOpenSettings: KeepOpenSettings,
    val activityResults: ActivityResults,
    val permissionTracker: PermissionTracker,
    val appStatus: AppStatus,
    val closeDelaySettings: KeepOpenSettings,
    val resolver: ConnectionResolver
) : ViewModel() {
    /**
     * Holds the target server and the options gathered so far. While it is null, advance,
     * requestConnection and launchConnection return early, and the permission-result and retry
     * handlers skip connecting.
     */
    var session: ConnectionSession? = null
    /**
     * Keeps the server list between ServersLoaded and CheckCompleted. It is cleared before the
     * check outcome is handled, so a repeated CheckCompleted is ignored.
     */
    var pendingServers: ArrayList<*>? = null
    var connectionJob: Job? = null
    /**
     * Starts at IdleState, and every UI change in this class writes here; uiState is the read-only
     * view of it.
     */
    val mutableUiState = StateFlowFactory.create(IdleState)
    val uiState = FlowAdapters.asStateFlow(mutableUiState)
    val events = Channels.create(-2, 6, null)
    val eventFlow = ChannelFlow(events)
    /**
     * Holds the steps still to show for the current session, taken from the front by advance;
     * selectServer clears it and refills it.
     */
    val steps = ArrayDeque<ConnectionStep>()
    /**
     * Lists the servers a ServerSelected event may name. It is emptied once one is picked, so a
     * second pick finds nothing.
     */
    var servers: List<SpaConfig> = emptyList()

    /**
     * Cancels any running job and clears every piece of flow state before returning to IdleState
     * and launching a follow-up task in the view model scope.
     */
    fun reset() {
        connectionJob?.cancel(null)
        connectionJob = null
        session = null
        servers = emptyList()
        pendingServers = null
        steps.clear()
        mutableUiState.value = IdleState
        Coroutines.launch(ViewModels.scope(this), null, ConnectionViewModelTask(this, null, 0), 3)
    }

    /**
     * Requires a session with a target. Example: with steps [CHOOSE_OPTION, ENTER_IP], the first
     * call shows the option prompt. OptionSelected calls back here to show IP entry, and a valid
     * IP calls again with the queue empty, which launches the screen task.
     */
    fun advance() {
        val serverId = session?.target?.id ?: return
        when (steps.removeFirstOrNull()) {
            null -> Coroutines.launch(ViewModels.scope(this), null, ScreenTask(this, serverId, null, 3), 3)
            ConnectionStep.CHOOSE_OPTION -> mutableUiState.value = OptionPromptState(serverId)
            ConnectionStep.ENTER_IP -> mutableUiState.value = IpEntryState(serverId, false, false)
        }
    }

    /**
     * A null resolution sends nothing, so a ResolvedEvent always carries a resolved connection.
     */
    suspend fun publishResolved(outcome: ConnectionOutcome) {
        val resolved = resolver.resolve(outcome) as ResolvedConnection?
        if (resolved != null) {
            events.send(ResolvedEvent(outcome.connection.server.id, resolved))
        }
    }

    /**
     * The serverId argument only labels the states shown; the keep-open check uses the session's
     * own target.
     */
    suspend fun requestConnection(serverId: String) {
        val target = session?.target ?: return
        val status = permissionTracker.statusSource.current.value as PermissionStatus
        // Only ask about notifications when the permission is denied and keep-open needs it.
        val needsRationale = if (status.granted.contains("android.permission.POST_NOTIFICATIONS")
            || status.stateOf("android.permission.POST_NOTIFICATIONS") != PermissionState.DENIED
        ) {
            false
        } else {
            keepOpenSettings.needsNotificationPermission(target)
        }
        // In this case connecting waits until PermissionRationaleAccepted or
        // PermissionRationaleDismissed arrives.
        if (needsRationale) {
            mutableUiState.value = PermissionRationaleState(serverId, PermissionKind.NOTIFICATIONS)
            return
        }
        startConnecting(serverId)
    }

    /**
     * Most branches check that the current UI state has the expected type first, so an event meant
     * for an earlier screen has no effect.
     */
    fun onEvent(event: ConnectEvent) {
        when (event) {
            is StartRequested -> {
                val task = EventTask(this, event, null, 6)
                Coroutines.launch(ViewModels.scope(this), null, CheckedTask(task, this, false, null), 3)
            }
            is ServersLoaded -> {
                val loaded = event.servers
                // ServersLoaded is acted on only from IdleState. If the device is not ready, a
                // generic failure message is shown instead of starting the check.
                if (mutableUiState.value == IdleState) {
                    if (!(appStatus.deviceRepository.monitor.flow.value as DeviceState).isReady) {
                        mutableUiState.value = MessageState(ErrorMessages.describe(GenericFailure))
                        return
                    }
                    pendingServers = loaded
                    mutableUiState.value = CheckingState
                    Coroutines.launch(ViewModels.scope(this), null, ConnectionViewModelTask(this, null, 1), 3)
                }
            }
            is CheckCompleted -> {
                val outcome = event.outcome
                val loaded = pendingServers
                if (loaded != null) {
                    pendingServers = null
                    when (outcome) {
                        // Only a passed check continues with the loaded list. A cancelled check
                        // returns to idle, and either failure shows a message.
                        CheckPassed -> {
                            val task = EventTask(this, loaded, null, 7)
                            Coroutines.launch(ViewModels.scope(this), null, CheckedTask(task, this, true, null), 3)
                        }
                        CheckCancelled -> mutableUiState.value = IdleState
                        CheckFailed -> mutableUiState.value = MessageState(ErrorMessages.describe(GenericFailure))
                        is CheckError -> mutableUiState.value = MessageState(TextResource(2131755206))
                    }
                }
            }
            is ServerSelected -> {
                val serverId = event.serverId
                if (mutableUiState.value is ServerPickerState) {
                    val server = servers.firstOrNull { it.id == serverId } ?: return
                    servers = emptyList()
                    selectServer(server)
                }
            }
            is OptionSelected -> {
                // The option is written into a copy of the session's options. With no session,
                // session stays null and advance returns at once.
                session = session?.let { it.copy(options = it.options.copy(option = event.option)) }
                advance()
            }
            is IpEntered -> applyIpAddress(event.ip)
            is QrScanned -> {
                val entry = mutableUiState.value as? IpEntryState
                if (entry != null) {
                    // If the parsed content has no CLIENT_IP entry, the entry screen is redrawn
                    // with ipNotFound set and invalidIp cleared.
                    val ip = QueryStrings.parse(event.content)["CLIENT_IP"] as String?
                    if (ip != null) {
                        applyIpAddress(ip)
                        return
                    }
                    mutableUiState.value = entry.copy(invalidIp = false, ipNotFound = true)
                }
            }
            PermissionRationaleAccepted -> {
                val rationale = mutableUiState.value as? PermissionRationaleState
                if (rationale != null) {
                    val permission = rationale.permission
                    // The permission is marked as requested before the request state is shown; its
                    // answer comes back as PermissionResult.
                    permissionTracker.markRequested(Permissions.keyOf(permission))
                    mutableUiState.value = PermissionRequestState(permission)
                }
            }
            is PermissionResult -> {
                val granted = event.granted
                val request = mutableUiState.value as? PermissionRequestState
                if (request != null) {
                    val permission = request.permission
                    val key = Permissions.keyOf(permission)
                    val permanentlyDenied = event.permanentlyDenied
                    val tracker = permissionTracker
                    // The snapshot taken before the update lets the tracker task be launched only
                    // when the sets or status actually changed, so an identical repeated result
                    // triggers no extra work.
                    val before = tracker.snapshot()
                    tracker.requested.add(key)
                    if (granted) {
                        tracker.permanentlyDenied.remove(key)
                    } else if (permanentlyDenied) {
                        tracker.permanentlyDenied.add(key)
                    }
                    tracker.status.value = tracker.computeStatus(null)
                    if (tracker.snapshot() != before) {
                        Coroutines.launch(tracker.scope, null, PermissionTrackerTask(tracker, null, 1), 3)
                    }
                    val serverId = session?.target?.id ?: return
                    // A refused local network permission ends the flow with a message. Any other
                    // outcome, including refused notifications, still connects.
                    if (permission == PermissionKind.LOCAL_NETWORK && !granted) {
                        mutableUiState.value = MessageState(ErrorMessages.describe(LocalNetworkDenied), true)
                        return
                    }
                    startConnecting(serverId)
                }
            }
            PermissionRationaleDismissed -> {
                val rationale = mutableUiState.value as? PermissionRationaleState
                if (rationale != null) {
                    val permission = rationale.permission
                    when (permission) {
                        // Dismissing the notification rationale still connects, recording it as
                        // requested. Dismissing the local network rationale abandons the flow.
                        PermissionKind.NOTIFICATIONS -> {
                            permissionTracker.markRequested(Permissions.keyOf(permission))
                            startConnecting(rationale.serverId)
                        }
                        PermissionKind.LOCAL_NETWORK -> reset()
                    }
                }
            }
            is ActivityResultReceived -> {
                val requestCode = event.requestCode
                val pending = session?.options?.pendingRequest
                // Only a request code matching the session's pending request passes its data on.
                // Other results still reach activityResults, but with null data, and leave the
                // flow unchanged.
                val matches = pending != null && requestCode == pending.requestCode
                val data: Intent? = if (matches) event.data else null
                activityResults.deliver(data, requestCode)
                if (matches) {
                    if (event.succeeded) {
                        launchConnection()
                        return
                    }
                    reset()
                }
            }
            RetryClicked -> {
                val message = mutableUiState.value as? MessageState
                if (message != null) {
                    val serverId = session?.target?.id
                    // Retry does nothing unless the message allows it and a session remains.
                    if (message.canRetry && serverId != null) {
                        startConnecting(serverId)
                    }
                }
            }
            Dismissed -> reset()
        }
    }

    /**
     * Clears the same state as reset, except that connectionJob is dropped rather than cancelled.
     * It sends ConnectedEvent, and unless closeBehavior is CloseBehaviorNone it suspends for the
     * configured close delay before sending CloseScheduledEvent. Because of that wait, the call
     * does not return until the close is scheduled.
     */
    suspend fun onConnected(outcome: ConnectionOutcome) {
        val server = outcome.connection.server
        // STARTED and NOT_NEEDED give no notice; the other two results attach a notice to
        // ConnectedEvent.
        val notice = when (keepOpenService.start(outcome)) {
            KeepOpenResult.STARTED, KeepOpenResult.NOT_NEEDED -> null
            KeepOpenResult.NEEDS_NOTIFICATIONS -> ConnectionNotice.KEEP_OPEN_NEEDS_NOTIFICATIONS
            KeepOpenResult.UNAVAILABLE -> ConnectionNotice.KEEP_OPEN_UNAVAILABLE
        }
        connectionJob = null
        session = null
        servers = emptyList()
        pendingServers = null
        steps.clear()
        mutableUiState.value = IdleState
        events.send(ConnectedEvent(server.id, outcome.detail, notice))
        Coroutines.launch(ViewModels.scope(this), null, ScreenTask(this, outcome, null, 4), 3)
        if (server.closeBehavior == CloseBehaviorNone) {
            return
        }
        val closeDelay = closeDelaySettings.closeDelay().rawValue
        Delays.delay(Delays.toDelayMillis(closeDelay))
        events.send(CloseScheduledEvent(server.closeBehavior, server.id))
    }

    /**
     * The earlier job is cancelled before a new one starts, so only one attempt launched here runs
     * at a time.
     */
    fun launchConnection() {
        val current = session ?: return
        connectionJob?.cancel(null)
        connectionJob = Coroutines.launch(ViewModels.scope(this), null, SessionTask(this, current, null, 6), 3)
    }

    fun selectServer(server: SpaConfig) {
        // Wake-on-LAN profiles create no session or steps: the screen goes back to idle while a
        // screen task takes the server.
        if (server.action() == ProfileType.WAKE_ON_LAN) {
            mutableUiState.value = IdleState
            Coroutines.launch(ViewModels.scope(this), null, ScreenTask(this, server, null, 5), 3)
            return
        }
        session = ConnectionSession(server)
        steps.clear()
        steps.addAll(ConnectionSteps.forServer(server))
        advance()
    }

    /**
     * The connecting state is set before the job starts; requestConnection, PermissionResult,
     * RetryClicked and the rationale handler all enter here.
     */
    fun startConnecting(serverId: String) {
        mutableUiState.value = ConnectingState(serverId)
        launchConnection()
    }

    fun applyIpAddress(s: String) {
        val entry = mutableUiState.value as? IpEntryState ?: return
        val trimmed = s.trim()
        if (StringUtils.isValid(trimmed)) {
            session = session?.let { it.copy(options = it.options.copy(clientIp = s.trim())) }
            advance()
            return
        }
        mutableUiState.value = entry.copy(invalidIp = true, ipNotFound = false)
    }
}
