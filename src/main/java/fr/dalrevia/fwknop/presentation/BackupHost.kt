package fr.dalrevia.fwknop.presentation

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.ui.navigation.BackupRoute
import java.time.Clock
import kotlinx.coroutines.launch
import unnamed.BackupConversions
import unnamed.BackupExporter
import unnamed.BackupMode
import unnamed.BackupCipher
import unnamed.BackupStore
import unnamed.BackupViewModel
import unnamed.ConfigEvent
import unnamed.ConfirmState
import unnamed.DispatcherProvider
import unnamed.EmptyState
import unnamed.ErrorMessage
import unnamed.ExportKind
import unnamed.FileListState
import unnamed.ImportRequestState
import unnamed.NameConflictState
import unnamed.PickExportTarget
import unnamed.PreferenceStore
import unnamed.ProgressEvent
import unnamed.ScreenContentLambda
import unnamed.SessionContext
import unnamed.TextState
import unnamed.UiAction
import unnamed.VerificationCancelled
import unnamed.VerificationPassed
import unnamed.VerifyExportEvent
import unnamed.ai1

/** The start screen's way to backup and restore. */
fun MainActivity.BackupEntry(composer: ai1) {
    composer.action(getString(R.string.backup_title)) { navigator.navigate(BackupRoute) }
}

/**
 * The backup route: Export all, Export of each saved profile and Import; then the step of the view
 * model: the export's confirmation, the password (again after a wrong one), the full restore's
 * confirmation, or a new name or a skip for a profile whose name is taken.
 */
fun MainActivity.BackupScreen(composer: ai1) {
    val viewModel = backupViewModel()
    val input = viewModels[BackupInput::class] as BackupInput
    val ui = viewModel.state.value
    composer.text(getString(R.string.backup_title))
    (ui.error as? ErrorMessage)?.let { composer.text(getString(it.resId)) }
    input.message?.let { composer.text(it) }
    if (ui.busy) return
    val cancel = getString(android.R.string.cancel)
    when (val step = ui.state) {
        EmptyState -> {
            val kind = input.verify
            if (kind != null) {
                composer.text(getString(if (kind == ExportKind.EXPORT_BACKUP) R.string.backup_confirm_all else R.string.backup_confirm_profile))
                composer.action(getString(R.string.backup_export)) { input.verify = null; viewModel.onAction(UiAction.VerificationFinished(VerificationPassed)) }
                // Cancel leaves the view model's state as it was, so the screen is composed anew here.
                composer.action(cancel) { input.verify = null; viewModel.onAction(UiAction.VerificationFinished(VerificationCancelled)); navigator.onChange?.invoke() }
                return
            }
            composer.action(getString(R.string.backup_export_all)) { startBackup(UiAction.ExportAll) }
            for (name in input.profiles) {
                composer.action(getString(R.string.backup_export_profile, name)) { startBackup(UiAction.NicknameChanged(name)) }
            }
            composer.action(getString(R.string.backup_import)) { startBackup(UiAction.ImportRequested) }
        }
        is ImportRequestState -> {
            if (step.wrongPassword) composer.text(getString(R.string.backup_wrong_password))
            // A new backup's password is asked twice (ScreenContentLambda kind 26); a restore's once.
            val confirm = ConfirmState(step.mode != BackupMode.IMPORT)
            ScreenContentLambda(confirm, input.password, input.confirmation, 26.toByte()).invoke(composer, 0)
            if (!confirm.enabled || input.password.value == input.confirmation.value) {
                composer.action(getString(android.R.string.ok)) {
                    val password = (input.password.value as String).toCharArray()
                    input.password.value = ""
                    input.confirmation.value = ""
                    viewModel.onAction(UiAction.PasswordEntered(password))
                }
            }
            composer.action(cancel) { input.password.value = ""; input.confirmation.value = ""; viewModel.onAction(UiAction.Cancel) }
        }
        is FileListState -> {
            composer.text(resources.getQuantityString(R.plurals.backup_restore_all, step.count, step.count))
            composer.action(getString(R.string.backup_restore)) { viewModel.onAction(UiAction.ConfirmImport) }
            composer.action(cancel) { viewModel.onAction(UiAction.Cancel) }
        }
        is NameConflictState -> {
            val name = input.newName ?: step.suggestion
            composer.text(getString(R.string.backup_name_taken, step.name))
            composer.field(getString(R.string.backup_new_name), name) { input.newName = it; navigator.onChange?.invoke() }
            if (name.isNotBlank() && name !in step.taken) {
                composer.action(getString(R.string.backup_rename)) { input.newName = null; viewModel.onAction(UiAction.PendingPicked(name)) }
            }
            composer.action(getString(R.string.backup_skip)) { input.newName = null; viewModel.onAction(UiAction.Cancel) }
        }
    }
}

/** Starts a backup flow (from the screen or a card's Export); starting one clears what the last one reported. */
fun MainActivity.startBackup(action: UiAction) {
    val viewModel = backupViewModel()
    (viewModels[BackupInput::class] as BackupInput).message = null
    viewModel.onAction(UiAction.ErrorShown)
    viewModel.onAction(action)
}

/** What the backup screen keeps between compositions besides the view model's state. */
class BackupInput(onTyped: () -> Unit) {
    var profiles: List<String> = emptyList()
    /** The password fields' values; typing composes the screen anew. */
    val password = TextState("", onTyped)
    val confirmation = TextState("", onTyped)
    /** The name typed for a profile whose name is taken; null shows the suggestion. */
    var newName: String? = null
    /** The export whose confirmation the view model asked for. */
    var verify: ExportKind? = null
    /** What the last finished export or import reported. */
    var message: String? = null
}

/**
 * The backup view model, kept while the activity lives: each new state composes the screen anew,
 * its events open the documents picker, ask for the export's confirmation or tell what was done.
 */
fun MainActivity.backupViewModel(): BackupViewModel {
    viewModels[BackupRoute]?.let { return it as BackupViewModel }
    val settings = EntryPointAccessors.fromApplication(applicationContext, DiagnosticsEntryPoint::class.java).sessionController()
    val repository = BackupCipher()
    val viewModel = BackupViewModel(
        PreferenceStore(), BackupExporter(backend, settings, repository), BackupStore(backend, settings), repository,
        BackupConversions, backend, backend, SessionContext(applicationContext), DispatcherProvider(), Clock.systemDefaultZone(),
    )
    val recompose = { if (navigator.current == BackupRoute) navigator.onChange?.invoke() }
    val input = BackupInput(recompose)
    viewModels[BackupRoute] = viewModel
    viewModels[BackupInput::class] = input
    lifecycleScope.launch { viewModel.state.collect { recompose() } }
    lifecycleScope.launch { backend.profiles.collect { profiles -> input.profiles = profiles.map { it.nickname }; recompose() } }
    lifecycleScope.launch {
        viewModel.eventFlow.collect {
            when (it) {
                is PickExportTarget -> pickDocument(viewModel, ActivityResultContracts.CreateDocument("application/octet-stream"), it.fileName)
                ConfigEvent -> pickDocument(viewModel, ActivityResultContracts.OpenDocument(), arrayOf("*/*"))
                is VerifyExportEvent -> input.verify = it.kind
                is ProgressEvent -> input.message = resources.getQuantityString(it.messageRes, it.count, it.count)
            }
            recompose()
        }
    }
    return viewModel
}

/** The documents picker (a new file under the export's name, or the file to import); the Uri it gives goes to the view model. */
private fun <I> MainActivity.pickDocument(viewModel: BackupViewModel, contract: ActivityResultContract<I, Uri?>, input: I) {
    lateinit var launcher: ActivityResultLauncher<I>
    launcher = activityResultRegistry.register("backup-document", contract) { uri ->
        launcher.unregister()
        viewModel.onAction(UiAction.UriPicked(uri))
    }
    launcher.launch(input)
}
