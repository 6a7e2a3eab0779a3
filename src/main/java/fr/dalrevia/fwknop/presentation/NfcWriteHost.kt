package fr.dalrevia.fwknop.presentation

import android.content.Context
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DataFlow
import unnamed.EffectViewModel
import unnamed.Dispatcher
import unnamed.NfcKnockViewModel
import unnamed.NfcKeyWriter
import unnamed.NfcWriteRoute
import unnamed.PreferenceHolder
import unnamed.PreferenceSource
import unnamed.PreferencesDataStore
import unnamed.Repository
import unnamed.RepositorySource
import unnamed.SessionController
import unnamed.StateHandle
import unnamed.StateOwner

/**
 * The NFC-write view model of [route], kept while the activity lives; each new state or posted effect composes the
 * screen (NfcKnockRoute) anew, whose prompt puts the activity in reader mode while it waits for a tag.
 */
fun MainActivity.nfcWriteViewModel(route: NfcWriteRoute): NfcKnockViewModel {
    viewModels[route]?.let { return it as NfcKnockViewModel }
    val graph = EntryPointAccessors.fromApplication(applicationContext, NfcWriteEntryPoint::class.java)
    val viewModel = NfcKnockViewModel(
        StateHandle(mapOf("nickname" to route.nickname)), Dispatcher(Dispatchers.IO), Dispatcher(Dispatchers.Main), NfcKeyWriter(0),
        Repository(RepositorySource(DataFlow(backend.profiles))), StateOwner(DataFlow(appLock.vault.lockState)),
        PreferenceHolder(PreferenceSource(DataFlow(graph.sessionController().settingsFlow))),
        { NfcTagKeys.key(applicationContext) },
        graph.sessionController(),
    )
    viewModels[route] = viewModel
    lifecycleScope.launch { viewModel.state.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch { viewModel.notices.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch { viewModel.keepOtherConfigs.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
    lifecycleScope.launch { effectViewModel().pending.collect { if (navigator.current == route) navigator.onChange?.invoke() } }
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

/** The NFC-write screen's one-shot effects (the activity's). */
fun MainActivity.effectViewModel(): EffectViewModel = ViewModelProvider(this)[EffectViewModel::class.java]

