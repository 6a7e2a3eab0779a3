package fr.dalrevia.fwknop

import android.net.Uri
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.*

/** Backup through BackupViewModel: the picker is a host, so the test hands in a file Uri. */
@RunWith(RobolectricTestRunner::class)
class BackupFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val job = Job()
    private val settings = SessionController(SettingsStoreModule.open(app, CoroutineScope(Dispatchers.IO + job)))
    private val clock = Clock.fixed(Instant.parse("2026-12-16T10:00:00Z"), ZoneOffset.UTC)

    @After
    fun stop() = job.cancel()

    private fun viewModel(backend: Backend): BackupViewModel {
        val repository = BackupRepository()
        return BackupViewModel(
            PreferenceStore(), BackupExporter(backend, settings, repository), BackupStore(backend, settings), repository,
            BackupConversions, backend, backend, SessionContext(app), DispatcherProvider(), clock,
        )
    }

    /** Idles the main looper until [value] gives something (the IO work resumes there). */
    private fun <T> await(shown: () -> Any? = { null }, value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out: " + shown())
    }

    private fun BackupViewModel.nextEvent(): UiEvent = await({ state.value }) { eventChannel.tryReceive().getOrNull() }

    private fun BackupViewModel.awaitStep(step: BackupStep) = await({ state.value }) { state.value.takeIf { !it.busy && it.state == step } }

    private fun Backend.profileList(): List<SpaConfig> = runBlocking { profiles.first() }

    /** Picks the target or the source file and enters the password; an export verifies first. */
    private fun BackupViewModel.export(start: UiAction, password: String): Pair<Uri, ProgressEvent> {
        onAction(start)
        val file = File(app.filesDir, (nextEvent() as PickExportTarget).fileName)
        val uri = Uri.fromFile(file)
        // The picked document's stream: Robolectric's own stream for a file Uri cannot be closed on Java 17.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(file) }
        onAction(UiAction.UriPicked(uri))
        assertTrue(nextEvent() is VerifyExportEvent)
        onAction(UiAction.VerificationFinished(VerificationPassed))
        onAction(UiAction.PasswordEntered(password.toCharArray()))
        return uri to nextEvent() as ProgressEvent
    }

    private fun BackupViewModel.openImport(uri: Uri) {
        onAction(UiAction.ImportRequested)
        assertEquals(ConfigEvent, nextEvent())
        onAction(UiAction.UriPicked(uri))
        awaitStep(ImportRequestState(BackupMode.IMPORT))
    }

    @Test
    fun exportAllRestoresIntoAnEmptyStoreAndOneByOneImportAsksOnATakenName() {
        val source = Backend(ConfigDatabase.open(app))
        saveProfile(app, "home", 62201, "c2VjcmV0a2V5", "aG1hYy1rZXk=")
        saveProfile(app, "office", 62202, "b2ZmaWNla2V5", "b2ZmaWNlLWhtYWM=")
        val d = AppSettings()
        val chosen = AppSettings(true, false, false, false, true, "https://ip.example.test/", d.helpShown, d.lockSuggestionDismissed,
            AutoLockDelay.MINUTES_5, d.themeMode, d.dynamicColor, d.knockHistoryRetention, d.externalAppDelaySeconds, VpnRouting.BYPASS_VPN)
        runBlocking { settings.sendMessage(chosen) }
        val (backupFile, saved) = viewModel(source).export(UiAction.ExportAll, "right horse")
        assertEquals("fwknop-2026-12-16.fwknop", backupFile.lastPathSegment)
        assertEquals(2, saved.count)
        assertEquals("FWKNOP2B", String(File(backupFile.path!!).readBytes(), 0, 8))
        runBlocking { settings.sendMessage(d) }

        // A wrong password asks again; the right one offers the full restore.
        val empty = Backend(ConfigDatabase(File(app.filesDir, "restored.db").path))
        val restoring = viewModel(empty)
        restoring.openImport(backupFile)
        restoring.onAction(UiAction.PasswordEntered("wrong horse".toCharArray()))
        restoring.awaitStep(ImportRequestState(BackupMode.IMPORT, true))
        restoring.onAction(UiAction.PasswordEntered("right horse".toCharArray()))
        restoring.awaitStep(FileListState(2))
        restoring.onAction(UiAction.ConfirmImport)
        assertEquals(source.profileList(), await { empty.profileList().takeIf { it.size == 2 } })
        assertEquals(chosen, runBlocking { settings.settingsFlow.first() })

        // One profile's file comes back one by one: its name is taken, so rename, then skip.
        val (profileFile, exported) = viewModel(source).export(UiAction.NicknameChanged("home"), "pw")
        assertEquals("fwknop-home-2026-12-16.fwknop", profileFile.lastPathSegment)
        assertEquals(1, exported.count)
        restoring.openImport(profileFile)
        restoring.onAction(UiAction.PasswordEntered("pw".toCharArray()))
        val conflict = await { restoring.state.value.state as? NameConflictState }
        assertEquals("home (2)", conflict.suggestion)
        restoring.onAction(UiAction.PendingPicked(conflict.suggestion))
        assertEquals(1, (restoring.nextEvent() as ProgressEvent).count)
        val renamed = empty.profileList().single { it.nickname == "home (2)" }
        assertEquals(source.profileList().single { it.nickname == "home" }.crypto, renamed.crypto)

        restoring.openImport(profileFile)
        restoring.onAction(UiAction.PasswordEntered("pw".toCharArray()))
        await { restoring.state.value.state as? NameConflictState }
        restoring.onAction(UiAction.Cancel)
        assertEquals(0, (restoring.nextEvent() as ProgressEvent).count)
        assertEquals(listOf("home", "home (2)", "office"), empty.profileList().map { it.nickname })
    }

    /** An exported profile's file name keeps only safe characters of the nickname, else "config". */
    @Test
    fun exportFileNameComesFromTheNickname() {
        val exporting = viewModel(Backend(ConfigDatabase.open(app)))
        exporting.onAction(UiAction.NicknameChanged("@home pc!"))
        assertEquals(PickExportTarget("fwknop-home_pc-2026-12-16.fwknop"), exporting.nextEvent())
        // No document picked: the flow ends and a new one may start.
        exporting.onAction(UiAction.UriPicked(null))
        exporting.onAction(UiAction.NicknameChanged("!!"))
        assertEquals(PickExportTarget("fwknop-config-2026-12-16.fwknop"), exporting.nextEvent())
    }
}
