package unnamed

import android.net.Uri
import fr.dalrevia.fwknop.R

/* The backup screen's state, actions and events (BackupViewModel). */

enum class BackupMode { EXPORT_ALL, EXPORT_CONFIG, IMPORT }

/** What an export asks the UI to verify (the user's credential) before its password prompt. */
enum class ExportKind { EXPORT_BACKUP, EXPORT_CONFIG }

/** The visible step, whether a step runs, and an error to show once. */
data class UiState(val state: BackupStep = EmptyState, val busy: Boolean = false, val error: UiMessage? = null)

sealed interface BackupStep

object EmptyState : BackupStep

/** The password prompt; wrongPassword is set when the last password did not open the file. */
data class ImportRequestState(val mode: BackupMode, val wrongPassword: Boolean = false) : BackupStep

/** A full backup was opened: restore its profiles (and settings) after confirmation. */
data class FileListState(val count: Int) : BackupStep

/** The profile at the head of the queue has a taken name: pick a new one (suggestion) or skip. */
data class NameConflictState(val name: String, val suggestion: String, val taken: Set<String>) : BackupStep

sealed interface UiAction {
    object ExportAll : UiAction
    /** Export the named profile. */
    data class NicknameChanged(val value: String) : UiAction
    object ImportRequested : UiAction
    object ConfirmImport : UiAction
    /** The new name for the profile in conflict. */
    data class PendingPicked(val value: String) : UiAction
    /** The document the picker gave, or null when none was picked. */
    data class UriPicked(val value: Uri?) : UiAction
    data class VerificationFinished(val value: VerificationResult) : UiAction
    class PasswordEntered(val value: CharArray) : UiAction
    object Cancel : UiAction
    object ErrorShown : UiAction
}

sealed interface VerificationResult
object VerificationPassed : VerificationResult
/** No credential is set on the device, so nothing was asked. */
object VerificationSkipped : VerificationResult
object VerificationCancelled : VerificationResult
data class VerificationError(val code: Int) : VerificationResult

/** Events that start or continue an export. */
interface ExportEvent : UiEvent

/** Asks the UI to verify the user before the export's password prompt. */
data class VerifyExportEvent(val kind: ExportKind) : ExportEvent

/** Asks the UI to pick the document to import. */
object ConfigEvent : UiEvent

/** A finished step: the plurals message and its count. */
data class ProgressEvent(val messageRes: Int, val count: Int) : UiEvent

data class ErrorMessage(@JvmField val resId: Int) : UiMessage

/** A password as typed; wipe overwrites it once used. */
class SecretRef(@JvmField val value: CharArray) {
    fun wipe() {
        value.fill('\u0000')
    }
}
typealias Password = SecretRef

typealias SuccessResult = Success
typealias ErrorResult = Failure

sealed interface BackupError
/** Not a backup file, or its content does not parse. */
object InvalidBackup : BackupError
/** The password does not open the file. */
object PasswordError : BackupError
/** No profile to export (none stored, or the named one is gone). */
object NothingToExport : BackupError
data class BackupStorageError(val cause: Any?) : BackupError

fun messageForBackupError(error: BackupError): UiMessage = ErrorMessage(
    when (error) {
        InvalidBackup -> R.string.backup_invalid_file
        PasswordError -> R.string.backup_wrong_password
        NothingToExport -> R.string.backup_nothing_to_export
        is BackupStorageError -> R.string.backup_profiles_unreadable
    }
)

fun messageForLoadError(error: Any?): UiMessage = ErrorMessage(R.string.backup_profiles_unreadable)

/** The first of "name (2)", "name (3)"... that is not taken. */
fun suggestUniqueName(name: String, taken: Set<String>): String {
    var n = 2
    while ("$name ($n)" in taken) n++
    return "$name ($n)"
}
