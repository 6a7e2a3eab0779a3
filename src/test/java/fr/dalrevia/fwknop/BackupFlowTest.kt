package fr.dalrevia.fwknop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.presentation.DiagnosticsEntryPoint
import fr.dalrevia.fwknop.presentation.MainActivity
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.*

/** Backup from the start screen through BackupViewModel: the documents picker is a host, so the test answers it with a file Uri. */
@RunWith(RobolectricTestRunner::class)
class BackupFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val job = Job()
    private val settings by lazy { SessionController(SettingsStoreModule.open(app, CoroutineScope(Dispatchers.IO + job))) }
    private val clock = Clock.fixed(Instant.parse("2026-12-16T10:00:00Z"), ZoneOffset.UTC)

    @After
    fun stop() = job.cancel()

    private fun viewModel(backend: Backend): BackupViewModel {
        val repository = BackupCipher()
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

    private fun Backend.profileList(): List<SpaConfig> = runBlocking { profiles.first() }

    private fun MainActivity.tap(label: String) = await({ composer.texts }) { composer.actions[label] }.run()

    private fun MainActivity.shows(text: String) = await({ composer.texts }) { text.takeIf { it in composer.texts } }

    /** Answers the documents picker with [file]; a new file gets its name from the picker's title. */
    private fun MainActivity.pick(file: File? = null): Uri {
        val request = await { shadowOf(this).nextStartedActivityForResult }
        val uri = Uri.fromFile(file ?: File(app.filesDir, request.intent.getStringExtra(Intent.EXTRA_TITLE)!!))
        // The picked document's stream: Robolectric's own stream for a file Uri cannot be closed on Java 17.
        shadowOf(app.contentResolver).registerOutputStreamSupplier(uri) { FileOutputStream(uri.path) }
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        return uri
    }

    /** Types the password and, for an export, its confirmation. */
    private fun MainActivity.enterPassword(password: String, confirmation: String? = null) {
        await({ composer.texts }) { composer.fields["Password"] }.accept(password)
        confirmation?.let { composer.fields.getValue("Confirm password").accept(it) }
        tap("OK")
    }

    /** Export: confirmation, file name, password; import: password, then the full restore or one by one. */
    @Test
    fun exportAllFromTheScreenRestoresIntoAnEmptiedStoreAndOneByOneImportAsksOnATakenName() {
        saveProfile(app, "home", 62201, "c2VjcmV0a2V5", "aG1hYy1rZXk=")
        saveProfile(app, "office", 62202, "b2ZmaWNla2V5", "b2ZmaWNlLWhtYWM=")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val backend = activity.backend
        val saved = backend.profileList()
        val settings = EntryPointAccessors.fromApplication(app, DiagnosticsEntryPoint::class.java).sessionController()
        val d = AppSettings()
        val chosen = AppSettings(true, false, false, false, true, "https://ip.example.test/", d.helpShown, d.lockSuggestionDismissed,
            AutoLockDelay.MINUTES_5, d.themeMode, d.dynamicColor, d.knockHistoryRetention, d.externalAppDelaySeconds, VpnRouting.BYPASS_VPN)
        runBlocking { settings.sendMessage(chosen) }
        activity.tap("Backup and restore")
        activity.tap("Export all")
        val backup = File(activity.pick().path!!)
        assertTrue(backup.name, backup.name.matches(Regex("fwknop-\\d{4}-\\d\\d-\\d\\d\\.fwknop")))
        activity.shows("Export all profiles, their keys and the settings to a file?")
        activity.tap("Export")
        // A confirmation that differs is shown as such and offers no OK.
        await({ activity.composer.texts }) { activity.composer.fields["Password"] }.accept("right horse")
        activity.composer.fields.getValue("Confirm password").accept("right hose")
        activity.shows("The passwords do not match")
        assertFalse("OK" in activity.composer.actions)
        activity.enterPassword("right horse", "right horse")
        activity.shows("Backup saved with 2 profiles")
        assertEquals("FWKNOP2B", String(backup.readBytes(), 0, 8))

        // Into an emptied store: a wrong password asks again, the right one offers the full restore.
        backend.database.write { c -> backend.dao.all(c).forEach { backend.dao.delete(c, it.nickName) } }
        runBlocking { settings.sendMessage(d) }
        activity.tap("Import")
        activity.pick(backup)
        activity.enterPassword("wrong horse")
        activity.shows("Wrong password")
        activity.enterPassword("right horse")
        activity.tap("Restore")
        assertEquals(saved, await { backend.profileList().takeIf { it.size == 2 } })
        assertEquals(chosen, runBlocking { settings.settingsFlow.first() })

        // One profile's file comes back one by one: its name is taken, so rename, then skip.
        activity.tap("Export home")
        val profile = File(activity.pick().path!!)
        activity.tap("Export")
        activity.enterPassword("pw", "pw")
        activity.shows("1 profile exported")
        activity.tap("Import")
        activity.pick(profile)
        activity.enterPassword("pw")
        activity.shows("A profile named home exists already")
        activity.tap("Rename")
        activity.shows("1 profile imported")
        activity.tap("Import")
        activity.pick(profile)
        activity.enterPassword("pw")
        activity.tap("Skip")
        activity.shows("0 profiles imported")
        assertEquals(listOf("home", "home (2)", "office"), backend.profileList().map { it.nickname })
        assertEquals(saved[0].crypto, backend.profileList()[1].crypto)

        // A card's Export starts afresh (the last flow's message goes); Cancel at its confirmation comes back to the start.
        activity.onBackPressed()
        activity.tap("Export office to a file")
        activity.pick(File(app.filesDir, "office.fwknop"))
        activity.shows("Export this profile and its keys to a file?")
        assertFalse(activity.composer.texts.toString(), "0 profiles imported" in activity.composer.texts)
        activity.tap("Cancel")
        await({ activity.composer.texts }) { activity.composer.actions["Export all"] }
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
