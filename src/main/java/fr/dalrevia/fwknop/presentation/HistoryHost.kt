package fr.dalrevia.fwknop.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.ui.navigation.HistoryRoute
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.ClearHistoryAction
import unnamed.CoroutineLauncher
import unnamed.DestHost
import unnamed.DnsHost
import unnamed.FixedHost
import unnamed.HistoryViewModel
import unnamed.HttpsHost
import unnamed.KernelHost
import unnamed.KnockRecord
import unnamed.OtherStatus
import unnamed.PacketSourceHost
import unnamed.PromptedHost
import unnamed.SentStatus
import unnamed.StunHost
import unnamed.SuspendTask
import unnamed.ai1

/** The start screen's way to the knock history. */
fun MainActivity.HistoryEntry(composer: ai1) {
    composer.action(getString(R.string.history_title)) {
        historyViewModel().open()
        navigator.navigate(HistoryRoute)
    }
}

/** The history route: one line per entry, newest first, then Clear history. */
fun MainActivity.HistoryScreen(composer: ai1) {
    val viewModel = historyViewModel()
    composer.text(getString(R.string.history_title))
    val records = viewModel.records.value ?: return
    if (records.isEmpty()) composer.text(getString(R.string.history_empty))
    for (record in records) {
        composer.text(historyLine(record))
    }
    composer.action(getString(R.string.history_clear)) {
        CoroutineLauncher.launch(viewModel.viewModelScope, null, SuspendTask(ClearHistoryAction, viewModel, null, 5), 3).invokeOnCompletion { viewModel.open() }
    }
}

/** The history view model (made by Hilt), kept while the activity lives; each new state composes the screen anew. */
fun MainActivity.historyViewModel(): HistoryViewModel {
    viewModels[HistoryRoute]?.let { return it as HistoryViewModel }
    val viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
    viewModels[HistoryRoute] = viewModel
    lifecycleScope.launch {
        viewModel.records.collect { if (navigator.current == HistoryRoute) navigator.onChange?.invoke() }
    }
    return viewModel
}

/** "17/12/2026 00:52:10, office, UDP, 127.0.0.1 (KERNEL), SENT", "..., KEY_MISSING: detail". */
private fun historyLine(record: KnockRecord): String {
    val knock = record.knock
    val line = StringBuilder(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(Date.from(record.time)))
    line.append(", ").append(knock.nickName).append(", ").append(knock.protocol.name)
    knock.source?.let { line.append(", ").append(it.address).append(" (").append(methodText(it.method)).append(')') }
    when (val status = knock.status) {
        SentStatus -> line.append(", SENT")
        is OtherStatus -> line.append(", ").append(status.code).append(status.detail?.let { ": $it" } ?: "")
    }
    return line.toString()
}

private fun methodText(method: DestHost): String = when (method) {
    KernelHost -> "KERNEL"
    is HttpsHost -> "HTTPS " + method.url
    PromptedHost -> "PROMPTED"
    PacketSourceHost -> "PACKET_SOURCE"
    DnsHost -> "DNS"
    is StunHost -> "STUN " + method.server
    FixedHost -> "FIXED"
}
