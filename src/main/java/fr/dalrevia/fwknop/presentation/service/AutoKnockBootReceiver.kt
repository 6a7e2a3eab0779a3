package fr.dalrevia.fwknop.presentation.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.Coordinator

/**
 * Starts auto-knock again after a reboot (or an app update): the controller reads the saved
 * settings and starts the service when they ask for it. The broadcast stays pending until that is
 * done, and is finished even when it fails.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class AutoKnockBootReceiver : Hilt_AutoKnockBootReceiver() {

    @Inject lateinit var controller: Coordinator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED && intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }
        val pendingResult: PendingResult? = goAsync()
        CoroutineScope(Dispatchers.Main.immediate).launch {
            try {
                controller.syncNow()
            } finally {
                pendingResult?.finish()
            }
        }
    }
}
