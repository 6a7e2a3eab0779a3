package fr.dalrevia.fwknop.presentation

import android.content.Context
import android.nfc.NfcAdapter
import android.util.Base64
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import fr.dalrevia.fwknop.R
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ConfigUiState
import unnamed.DataFlow
import unnamed.Disabled
import unnamed.Dispatcher
import unnamed.Failed
import unnamed.Locked
import unnamed.NfcKnockViewModel
import unnamed.NfcState
import unnamed.NfcTagHandler2
import unnamed.NfcWriteRoute
import unnamed.NfcWriteUiState
import unnamed.PreferenceHolder
import unnamed.PreferenceSource
import unnamed.PreferencesDataStore
import unnamed.Ready
import unnamed.Repository
import unnamed.RepositorySource
import unnamed.Scanning
import unnamed.SessionController
import unnamed.StateHandle
import unnamed.StateOwner
import unnamed.Unavailable
import unnamed.VaultManager
import unnamed.ai1

/**
 * The NFC-write route: the status (what the screen waits for, or why a write failed), the
 * keep-other-profiles switch and the notices. While the screen waits for a tag the activity is in
 * reader mode and hands each touched tag to the view model.
 */
fun MainActivity.NfcWriteScreen(route: NfcWriteRoute, composer: ai1) {
    val viewModel = nfcWriteViewModel(route)
    val notices = viewModel.notices.value as ConfigUiState
    val ui = NfcWriteUiState(viewModel.nickname, viewModel.state.value as NfcState, notices, notices.detail, viewModel.keepOtherConfigs.value as Boolean)
    val state = ui.state
    when (state) {
        is Ready -> composer.text(getString(R.string.nfc_write_ready_title)).also { composer.text(getString(R.string.nfc_write_ready_body, ui.nickname)) }
        is Unavailable -> composer.text(getString(R.string.nfc_write_unavailable_title)).also { composer.text(getString(R.string.nfc_write_unavailable_body)) }
        is Disabled -> composer.text(getString(R.string.nfc_write_disabled_title)).also { composer.text(getString(R.string.nfc_write_disabled_body, ui.nickname)) }
        is Locked -> composer.text(getString(R.string.nfc_write_locked_title)).also { composer.text(getString(R.string.nfc_write_locked_body)) }
        is Scanning -> composer.text(getString(R.string.nfc_write_scanning_title)).also { composer.text(getString(R.string.nfc_write_scanning_body)) }
        is Failed -> composer.text(getString(R.string.nfc_write_failed_title)).also { composer.text(getString(state.error.resId)) }
    }
    if (state is Ready || state is Failed) {
        composer.action(getString(R.string.nfc_write_keep_others) + if (ui.keepOtherConfigs) ": on" else ": off") {
            viewModel.setKeepOtherConfigs(!ui.keepOtherConfigs)
        }
        composer.text(getString(R.string.nfc_write_help))
    }
    if (state !is Locked && state !is Scanning) {
        if (notices.showKnockNotice) composer.action(getString(R.string.nfc_write_notice_knock_off)) { viewModel.enableNfcKnock() }
        if (notices.showEraseNotice) composer.text(getString(R.string.nfc_write_notice_no_lock))
        if (notices.showOtpNotice) composer.text(getString(R.string.nfc_write_notice_locked))
    }
}

/** The NFC-write view model of [route], kept while the activity lives; each new state composes the screen anew. */
fun MainActivity.nfcWriteViewModel(route: NfcWriteRoute): NfcKnockViewModel {
    viewModels[route]?.let { return it as NfcKnockViewModel }
    val graph = EntryPointAccessors.fromApplication(applicationContext, NfcWriteEntryPoint::class.java)
    val viewModel = NfcKnockViewModel(
        StateHandle(mapOf("nickname" to route.nickname)), Dispatcher(Dispatchers.IO), Dispatcher(Dispatchers.Main), NfcTagHandler2(0),
        Repository(RepositorySource(DataFlow(backend.profiles))), StateOwner(DataFlow(VaultManager(applicationContext).lockState)),
        PreferenceHolder(PreferenceSource(DataFlow(graph.sessionController().settingsFlow))),
        { NfcTagKeys.key(applicationContext) },
        graph.sessionController(),
    )
    viewModels[route] = viewModel
    lifecycleScope.launch { viewModel.state.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch { viewModel.notices.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch { viewModel.keepOtherConfigs.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    val adapter = NfcAdapter.getDefaultAdapter(this)
    when {
        adapter == null -> viewModel.onNfcUnavailable(false)
        !adapter.isEnabled -> viewModel.onNfcUnavailable(true)
        else -> {
            viewModel.onNfcAvailable()
            adapter.enableReaderMode(this, { tag -> runOnUiThread { viewModel.onTagDiscovered(tag) } },
                NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V, null)
        }
    }
    return viewModel
}

/** The app's tag key (32 random bytes, made on first use): the HMAC key of every tag token. */
object NfcTagKeys {
    fun key(context: Context): ByteArray {
        val preferences = context.getSharedPreferences("nfc_tag", Context.MODE_PRIVATE)
        preferences.getString("nfcTagKey", null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        preferences.edit().putString("nfcTagKey", Base64.encodeToString(key, Base64.NO_WRAP)).apply()
        return key
    }
}

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NfcWriteEntryPoint {
    fun sessionController(): SessionController

    fun preferencesDataStore(): PreferencesDataStore
}

