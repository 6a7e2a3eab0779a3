package fr.dalrevia.fwknop.presentation

import android.nfc.NfcAdapter
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.ui.navigation.ProfileListRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.MutableValueHolder
import unnamed.NfcTagHandler
import unnamed.ScannerKnocking
import unnamed.ScannerModel
import unnamed.ScannerUnknownTag
import unnamed.TagWriter
import unnamed.WriterIssue
import unnamed.ai1

/**
 * Knocking by touching a key tag: while the profile list is shown and the NFC knock setting is on,
 * reader mode hands each tag to [NfcTagHandler], whose scanner knocks the matching profile through
 * [knock] (the list's own knock); a tag without a key of this app shows why until it is dismissed.
 */
class NfcKnockHost(private val activity: MainActivity, nicknames: () -> List<String>, knock: suspend (String) -> Unit) {
    val scanner = ScannerModel(activity.lifecycleScope, { NfcTagKeys.key(activity) }, nicknames, knock)
    private val writer = TagWriter()
    private val enabled = MutableValueHolder(false)
    private val readOnlyShown = MutableValueHolder(false)

    init {
        val settings = EntryPointAccessors.fromApplication(activity.applicationContext, NfcWriteEntryPoint::class.java).sessionController().settingsFlow
        activity.lifecycleScope.launch { settings.collect { enabled.setValue(it.nfcKnockEnabled); activity.navigator.onChange?.invoke() } }
        activity.lifecycleScope.launch { scanner.ui.state.collect { activity.navigator.onChange?.invoke() } }
    }

    /** Part of the profile list: turns reader mode on for knocking and shows what the scanner does. */
    @Suppress("UNCHECKED_CAST")
    fun show(composer: ai1) {
        val adapter = NfcAdapter.getDefaultAdapter(activity) ?: return
        if (enabled.getValue() != true) return adapter.disableReaderMode(activity)
        adapter.enableReaderMode(activity, { tag ->
            if (activity.navigator.current == ProfileListRoute) activity.lifecycleScope.launch(block = NfcTagHandler(tag, scanner, writer, activity, enabled, readOnlyShown, null, 1) as suspend CoroutineScope.() -> Unit)
                .invokeOnCompletion { activity.navigator.onChange?.invoke() }
        }, NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_NFC_F or NfcAdapter.FLAG_READER_NFC_V, null)
        when (val state = scanner.ui.state.value) {
            is ScannerKnocking -> composer.text(activity.getString(R.string.nfc_knock_knocking, state.nickname))
            ScannerUnknownTag -> composer.action(activity.getString(R.string.knock_error_nfc_tag_unknown)) { scanner.dismiss() }
        }
        if (writer.ui.state.value is WriterIssue) composer.action(activity.getString(R.string.knock_error_nfc_tag_unknown)) { writer.dismiss(); activity.navigator.onChange?.invoke() }
        if (readOnlyShown.getValue() == true) composer.action(activity.getString(R.string.nfc_write_result_read_only)) { readOnlyShown.setValue(false); activity.navigator.onChange?.invoke() }
    }
}
