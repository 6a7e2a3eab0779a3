/*
 * Drives a password-protected export and import of profiles, keeping the current step in
 * preferences so that it survives recreation of this ViewModel. A user action picks a mode in
 * startBackup, which emits a file-name or config event. The picked Uri is stored, and
 * applyBackupMode then asks for verification or a password. PasswordEntered either encrypts and
 * writes an export through writeExport or decrypts a document through loadBackup. Decrypted
 * profiles queue in pendingFiles, and scanPendingFiles imports them one by one, stopping on a name
 * clash until the user picks a name or skips. The busy flag serializes the suspending steps.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Clock
import java.time.LocalDate
import java.util.regex.Pattern
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BackupViewModel(
    val prefs: PreferenceStore,
    val exporter: BackupExporter,
    val store: BackupStore,
    val cipher: BackupCipher,
    val parser: BackupConversions,
    val itemChecker: Backend,
    val contextProvider: Backend,
    @JvmField val storage: SessionContext,
    val dispatchers: DispatcherProvider,
    val clock: Clock,
) : ViewModel() {
    /**
     * Holds the visible step (EmptyState, ImportRequestState, FileListState or NameConflictState),
     * the busy flag and an optional error message; every handler reads or updates it.
     */
    val uiState = MutableStateFlow(UiState())
    val state = uiState.asStateFlow()
    /**
     * Buffered so that the sends launched by sendEvent rarely wait for a collector; receiveAsFlow
     * delivers each event to only one collector.
     */
    val eventChannel = Channel<UiEvent>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()
    /**
     * Profiles still to import, in order. The head is the profile a name conflict refers to, so
     * PendingPicked and Cancel both remove the head.
     */
    val pendingFiles = ArrayDeque<SpaConfig>()
    /**
     * Decrypted result that carries a file, kept until ConfirmImport restores it or Cancel on the
     * file list drops it.
     */
    var pendingResult: ImportResult? = null
    /**
     * Successful imports in the current batch, reported by the final ProgressEvent and then reset
     * to zero.
     */
    var processedCount = 0

    init {
        // A stored Uri means a mode was chosen and a document picked before this instance existed,
        // so the flow resumes at the step after picking.
        if (prefs.get(KEY_MODE_URI) != null) {
            applyBackupMode()
        }
    }

    /**
     * Drops the references to the pending result and the queued profiles when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        pendingResult = null
        pendingFiles.clear()
    }

    fun onAction(action: UiAction) {
        when (action) {
            UiAction.ExportAll -> {
                startBackup(BackupMode.EXPORT_ALL)
            }
            is UiAction.NicknameChanged -> {
                // The nickname is only saved when no flow is active, so a running flow's nickname
                // is never overwritten.
                if (canStartBackup()) {
                    prefs.set(KEY_NICKNAME, action.value)
                    startBackup(BackupMode.EXPORT_CONFIG)
                }
            }
            UiAction.ImportRequested -> {
                startBackup(BackupMode.IMPORT)
            }
            UiAction.ConfirmImport -> {
                val result = pendingResult
                // Clearing pendingResult and setting busy before launching makes a second confirm
                // a no-op.
                if (result != null && !uiState.value.busy) {
                    pendingResult = null
                    uiState.update { it.copy(state = EmptyState, busy = true) }
                    viewModelScope.launch {
                        try {
                            store.restore(result)
                        } finally {
                            // Busy is cleared even if restore throws, so later actions are not
                            // blocked.
                            uiState.update { it.copy(busy = false) }
                        }
                    }
                }
            }
            is UiAction.PendingPicked -> {
                val newName = action.value
                val conflict = uiState.value.state as? NameConflictState
                // Acts only while a conflict is shown; the new name applies to the head of
                // pendingFiles, which scanPendingFiles left queued when it stopped.
                if (conflict != null && !uiState.value.busy) {
                    val item = pendingFiles.firstOrNull()
                    if (item != null) {
                        uiState.update { it.copy(state = EmptyState, busy = true) }
                        viewModelScope.launch {
                            try {
                                // The head is removed before importing, so the rescan moves on to
                                // the next profile whether or not this import succeeds.
                                pendingFiles.removeFirst()
                                if (itemChecker.importProfile(item, newName) is SuccessResult) {
                                    processedCount++
                                }
                                // The rescan reloads the stored names, so a name imported here
                                // counts as taken.
                                scanPendingFiles()
                            } finally {
                                uiState.update { it.copy(busy = false) }
                            }
                        }
                    }
                }
            }
            is UiAction.UriPicked -> {
                val uri = action.value
                // A picked Uri is ignored unless a mode is stored. A null Uri means no document
                // was picked, which ends the flow without a new message.
                if (getBackupMode() != null) {
                    if (uri == null) {
                        updateError(null)
                    } else {
                        prefs.set(KEY_MODE_URI, uri)
                        applyBackupMode()
                    }
                }
            }
            is UiAction.VerificationFinished -> {
                val result = action.value
                val mode = getBackupMode()
                if (mode != null) {
                    // Import reaches its password prompt directly from applyBackupMode, so a
                    // verification result is ignored for it.
                    if (mode == BackupMode.IMPORT) {
                        return
                    }
                    if (prefs.get(KEY_MODE_URI) as Uri? != null) {
                        // Passed or skipped verification moves an export on to the password
                        // prompt. An error ends the flow with a message, and any other result ends
                        // it silently.
                        if (result == VerificationPassed || result == VerificationSkipped) {
                            uiState.update { it.copy(state = ImportRequestState(mode)) }
                        } else if (result is VerificationError) {
                            updateError(ErrorMessage(2131755206))
                        } else {
                            updateError(null)
                        }
                    }
                }
            }
            is UiAction.PasswordEntered -> {
                val password = Password(action.value)
                val uri = prefs.get(KEY_MODE_URI) as Uri?
                val mode = getBackupMode()
                if (uri != null && mode != null && !uiState.value.busy) {
                    uiState.update { it.copy(state = EmptyState, busy = true) }
                    viewModelScope.launch {
                        try {
                            if (mode == BackupMode.IMPORT) {
                                loadBackup(uri, password)
                            } else {
                                val nickname = prefs.get(KEY_NICKNAME) as String?
                                writeExport(uri, exporter.messageFor(mode)) {
                                    exporter.export(mode, nickname, password)
                                }
                            }
                        } finally {
                            uiState.update { it.copy(busy = false) }
                        }
                    }
                    // The launched coroutine now owns the password, so it is not wiped here.
                    return
                }
                // Reached only when the entry is rejected (no Uri, no mode or busy), so the unused
                // password is wiped at once.
                password.wipe()
            }
            UiAction.Cancel -> {
                when (val current = uiState.value.state) {
                    EmptyState -> Unit
                    is ImportRequestState -> {
                        // Cancelling the prompt clears the stored keys, and for an export it also
                        // deletes the picked document through updateError.
                        updateError(null)
                    }
                    is FileListState -> {
                        // Drops the decrypted result without restoring it.
                        pendingResult = null
                        resetState()
                    }
                    is NameConflictState -> {
                        if (!uiState.value.busy) {
                            // Skip the conflicting profile and go on with the rest
                            pendingFiles.removeFirstOrNull()
                            uiState.update { it.copy(state = EmptyState, busy = true) }
                            // The rescan continues with the rest of the queue; it may show the
                            // next conflict or finish with a ProgressEvent.
                            viewModelScope.launch {
                                try {
                                    scanPendingFiles()
                                } finally {
                                    uiState.update { it.copy(busy = false) }
                                }
                            }
                        }
                    }
                }
            }
            UiAction.ErrorShown -> {
                uiState.update { it.copy(error = null) }
            }
        }
    }

    /**
     * Moves on to the step after a document is picked. Exports ask the UI for verification through
     * an ExportEvent, while import shows the password prompt. With no stored mode, the stored Uri
     * and nickname are cleared so that init cannot resume a half-set flow.
     */
    fun applyBackupMode() {
        when (getBackupMode()) {
            BackupMode.EXPORT_ALL -> {
                sendEvent(VerifyExportEvent(ExportKind.EXPORT_BACKUP))
            }
            BackupMode.EXPORT_CONFIG -> {
                sendEvent(VerifyExportEvent(ExportKind.EXPORT_CONFIG))
            }
            BackupMode.IMPORT -> {
                uiState.update {
                    it.copy(state = ImportRequestState(BackupMode.IMPORT))
                }
            }
            null -> {
                prefs.set(KEY_MODE, null as String?)
                prefs.set(KEY_MODE_URI, null as String?)
                prefs.set(KEY_NICKNAME, null as String?)
            }
        }
    }

    fun startBackup(mode: BackupMode) {
        if (!canStartBackup()) return
        // The mode is stored first so that the following UriPicked is accepted. Export file names
        // carry today's date from the injected clock.
        prefs.set(KEY_MODE, mode.name)
        val date = LocalDate.now(clock)
        val event = when (mode) {
            BackupMode.EXPORT_ALL -> {
                PickExportTarget("fwknop-$date.fwknop")
            }
            BackupMode.EXPORT_CONFIG -> {
                val nickname = (prefs.get(KEY_NICKNAME) as String?).orEmpty()
                // Example: the nickname "@home pc!" becomes "_home_pc_", is trimmed to "home_pc"
                // and gives "fwknop-home_pc-<date>.fwknop". A nickname made only of symbols, such
                // as "!!", trims to empty and falls back to "config".
                val safeNicknamePart =
                    Pattern.compile("[^A-Za-z0-9._-]+").matcher(nickname).replaceAll("_")
                        .trim(*charArrayOf('_'))
                        .ifEmpty { "config" }
                PickExportTarget("fwknop-$safeNicknamePart-$date.fwknop")
            }
            BackupMode.IMPORT -> {
                // Import needs no file name, so a ConfigEvent is sent instead.
                ConfigEvent
            }
        }
        sendEvent(event)
    }

    /**
     * Runs the producer, then writes the encrypted bytes to the picked document on the IO
     * dispatcher. Only a successful write clears the stored keys and reports messageRes with the
     * exported count. A producer error or a failed write goes through updateError, which also
     * deletes the document.
     */
    suspend fun writeExport(uri: Uri, messageRes: Int, producer: suspend () -> Outcome) {
        when (val outcome = producer()) {
            is ErrorResult -> {
                updateError(messageForBackupError(outcome.error as BackupError))
            }
            is SuccessResult -> {
                val export = outcome.value as EncryptedExport
                val written = CoroutineBuilders.withContext(dispatchers.ioDispatcher, StorageCoroutine(this, uri, outcome, null, 2)) as Boolean
                if (written) {
                    prefs.set(KEY_MODE, null as String?)
                    prefs.set(KEY_MODE_URI, null as String?)
                    prefs.set(KEY_NICKNAME, null as String?)
                    sendEvent(ProgressEvent(messageRes, export.count))
                } else {
                    updateError(ErrorMessage(2131755212))
                }
            }
        }
    }

    fun resetState() {
        uiState.update { current ->
            current.copy(state = EmptyState)
        }
    }

    /**
     * Ends any flow by clearing the three stored keys and returning to EmptyState. A null message
     * keeps any error already shown rather than clearing it.
     */
    fun updateError(message: UiMessage?) {
        val currentUri = prefs.get(KEY_MODE_URI) as Uri?
        val mode = getBackupMode()
        // An unfinished export leaves an empty document behind
        if (mode != null && mode != BackupMode.IMPORT && currentUri != null) {
            Coroutines.launch(viewModelScope, dispatchers.ioDispatcher, DocumentFileTask(this, currentUri, null, 0), 0)
        }
        prefs.set(KEY_MODE, null as String?)
        prefs.set(KEY_MODE_URI, null as String?)
        prefs.set(KEY_NICKNAME, null as String?)
        uiState.update {
            it.copy(
                state = EmptyState,
                error = message ?: it.error
            )
        }
    }

    fun getBackupMode(): BackupMode? {
        // valueOf throws if the stored string is not a BackupMode name.
        val prefMode = prefs.get(KEY_MODE) as String?
        return if (prefMode != null) BackupMode.valueOf(prefMode) else null
    }

    fun canStartBackup(): Boolean {
        // A new flow needs an idle, empty screen and no stored mode, so only one flow runs at a
        // time.
        return !uiState.value.busy && getBackupMode() == null && uiState.value.state is EmptyState
    }

    suspend fun loadBackup(uri: Uri, password: Password) {
        val bytes = CoroutineBuilders.withContext(dispatchers.ioDispatcher, DocumentFileTask(this, uri, null, 1)) as ByteArray?
        // If the document cannot be read, the password is wiped and the flow ends.
        if (bytes == null) {
            password.wipe()
            updateError(ErrorMessage(2131755211))
            return
        }
        when (val parseResult = cipher.decrypt(bytes, password)) {
            is ErrorResult -> {
                val previous = parseResult.error as BackupError
                // A wrong password keeps the mode and Uri and shows the prompt again with its
                // second flag set; any other error ends the flow.
                if (previous != PasswordError) {
                    updateError(messageForBackupError(previous))
                    return
                }
                uiState.update {
                    it.copy(state = ImportRequestState(BackupMode.IMPORT, true))
                }
            }
            is SuccessResult -> {
                // Decryption succeeded, so the stored keys are no longer needed.
                prefs.set(KEY_MODE, null as String?)
                prefs.set(KEY_MODE_URI, null as String?)
                prefs.set(KEY_NICKNAME, null as String?)
                val importResult = parseResult.value as ImportResult
                val groupedItems = importResult.configs
                // A result that carries a file waits for ConfirmImport. Otherwise an empty item
                // list shows an error, and a non-empty one is queued and imported now.
                if (importResult.settings != null) {
                    pendingResult = importResult
                    uiState.update {
                        it.copy(state = FileListState(groupedItems.size))
                    }
                } else if (groupedItems.isEmpty()) {
                    uiState.update { it.copy(error = ErrorMessage(2131755228)) }
                } else {
                    pendingFiles.addAll(groupedItems)
                    processedCount = 0
                    scanPendingFiles()
                }
            }
        }
    }

    /**
     * Loads the existing profile names once, then imports queued profiles in order until the queue
     * is empty or a name is taken. Each successful import adds its name to the set, so two queued
     * profiles with the same name conflict with each other.
     */
    suspend fun scanPendingFiles() {
        val loaded = contextProvider.send(ProfileListRequest())
        val processedExports: MutableSet<String>
        when (loaded) {
            is ErrorResult -> {
                // A load failure drops the whole queue and shows the error.
                val message = messageForLoadError(loaded.error)
                pendingFiles.clear()
                resetState()
                uiState.update { it.copy(error = message) }
                return
            }
            is SuccessResult -> {
                processedExports = LinkedHashSet()
                for (item in loaded.value as Iterable<SpaConfig>) {
                    processedExports.add(item.nickname)
                }
            }
        }
        while (true) {
            val item = pendingFiles.firstOrNull()
            if (item == null) {
                resetState()
                // Reports the batch count, then resets it; for example, three successful imports
                // send a count of 3.
                sendEvent(ProgressEvent(2131623940, processedCount))
                processedCount = 0
                return
            }
            val name = item.nickname
            if (name in processedExports) {
                // Stops with the conflicting profile still at the head. The state carries the
                // suggestion from suggestUniqueName and the taken names, so the UI can check the
                // name it picks.
                val conflict = NameConflictState(name, suggestUniqueName(name, processedExports), processedExports)
                uiState.update {
                    it.copy(state = conflict)
                }
                return
            }
            // A failed import is dropped without a retry and is not counted.
            pendingFiles.removeFirst()
            if (itemChecker.importProfile(item, name) is SuccessResult) {
                processedCount++
                processedExports.add(name)
            }
        }
    }

    fun sendEvent(event: UiEvent) {
        // The send runs in a coroutine, so callers never suspend even when the buffer is full.
        viewModelScope.launch { eventChannel.send(event) }
    }

    companion object {
        private const val KEY_MODE = "backup_mode"
        private const val KEY_MODE_URI = "backup_uri"
        private const val KEY_NICKNAME = "backup_nickname"
    }
}
