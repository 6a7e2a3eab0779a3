package fr.dalrevia.fwknop.presentation.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.Coordinator
import unnamed.CoroutineLauncher
import unnamed.MergedSuspendLambda

/**
 * Starts auto-knock again after a reboot (or an app update): the controller reads the saved
 * settings and starts the service when they ask for it (MergedSuspendLambda kind 4). The broadcast
 * stays pending until that is done, and is finished even when it fails.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class AutoKnockBootReceiver : Hilt_AutoKnockBootReceiver() {

    @Inject lateinit var controller: Coordinator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED && intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }
        CoroutineLauncher.launch(CoroutineScope(Dispatchers.Main.immediate), null, MergedSuspendLambda(this, goAsync(), null, 4), 3)
    }
}
