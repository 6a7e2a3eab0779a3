/*
 * Runs a foreground service that keeps one background monitor coroutine alive and turns each
 * auto-knock attempt into a user notification. onStartCommand first promotes the service to the
 * foreground with an ongoing notification that opens MainActivity, and only then launches the
 * monitor, at most once per service instance. The monitor calls runAutoKnock for a target.
 * runAutoKnock waits for the Wi-Fi monitor, hands the target to AutoKnockUseCase, and maps the
 * opened or failed result to a text posted through AutoKnockNotifications.
 */
package fr.dalrevia.fwknop.presentation.service

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import fr.dalrevia.fwknop.R
import fr.dalrevia.fwknop.presentation.MainActivity

import unnamed.AutoKnockFailed
import unnamed.AutoKnockNotifications
import unnamed.AutoKnockOpened
import unnamed.AutoKnockSettingsRepository
import unnamed.AutoKnockUseCase
import unnamed.ClosedNowCause
import unnamed.Coordinator
import unnamed.DetailedCause
import unnamed.FormattedUiText
import unnamed.KnockRepository
import unnamed.NoAddressCause
import unnamed.ResourceUiText
import unnamed.SuccessLabelCause
import unnamed.TaskLambda
import unnamed.UiText
import unnamed.UiTexts
import unnamed.WifiMonitor

/**
 * Foreground service that auto-knocks a host.
 *
 * Uses [WifiMonitor] and delegates the knock to [AutoKnockUseCase].
 *
 * Before each knock the Wi-Fi monitor is given up to [WIFI_CHECK_DELAY].
 */
@AndroidEntryPoint(LifecycleService::class)
class AutoKnockService : Hilt_AutoKnockService() {

    @Inject lateinit var knockRepository: KnockRepository
    @Inject lateinit var wifi: WifiMonitor
    @Inject lateinit var coordinator: Coordinator
    @Inject lateinit var autoKnock: AutoKnockUseCase
    @Inject lateinit var notifications: AutoKnockNotifications
    @Inject lateinit var observeSettings: AutoKnockSettingsRepository

    /** Read by the monitor: whether leaving a listed network is watched too (it is not). */
    val detectExit: Boolean = false

    private var monitorJob: Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The special-use foreground type is only passed on Android 14 and later; older releases
        // get 0, meaning no declared type.
        val fgsType =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            } else {
                0
            }
        val context = notifications.context
        // The channels must exist before the builder below posts to the "auto_knock_monitor"
        // channel.
        notifications.ensureChannels()
        val foregroundNotification =
            NotificationCompat.Builder(context, "auto_knock_monitor")
                .setSmallIcon(2131230888)
                .setContentTitle(context.getString(R.string.notification_auto_knock_service_title))
                .setContentText(context.getString(R.string.notification_auto_knock_service_body))
                .setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MainActivity::class.java).addFlags(268435456),
                        201326592,
                    ),
                )
                .setOngoing(true)
                .setCategory("service")
                .build()
        ServiceCompat.startForeground(this, 2572, foregroundNotification, fgsType)
        // onStartCommand can run many times for one instance, so this guard keeps a single monitor
        // job; START_STICKY asks the system to restart the service after it is killed.
        if (monitorJob == null) {
            monitorJob =
                lifecycleScope.launch(block = TaskLambda(this, null, 2.toByte()) as suspend CoroutineScope.() -> Unit)
        }
        return START_STICKY
    }

    suspend fun runAutoKnock(knockTarget: String) {
        // Connectivity is awaited for at most WIFI_CHECK_DELAY (20 seconds); the knock then runs
        // whether or not the wait succeeded.
        wifi.awaitConnectivity(WIFI_CHECK_DELAY)

        val result =
            autoKnock(
                knockTarget,
            )
        // Both outcomes post under the knock target, with "status" for an opened host and "err"
        // for a failure.
        when (result) {
            is AutoKnockOpened ->
                notifications.post(
                    knockTarget,
                    notifications.context.getString(R.string.notification_auto_knock_opened, knockTarget),
                    "status",
                )
            is AutoKnockFailed -> {
                // The failure text is built in two steps: the cause becomes a UiText, then the
                // UiText becomes a string through the notifications' context.
                val cause = result.error
                val context = notifications.context
                val causeText: UiText =
                    when (cause) {
                        SuccessLabelCause -> ResourceUiText(R.string.knock_success_label)
                        NoAddressCause -> ResourceUiText(R.string.knock_error_no_address)
                        ClosedNowCause -> ResourceUiText(R.string.knock_error_closed_now)
                        is DetailedCause -> UiTexts.fromDetail(cause.detail)
                    }
                // A ResourceUiText resolves to its plain string, while a FormattedUiText fills its
                // single argument into the resource, as with a cause detail.
                val causeMessage =
                    when (causeText) {
                        is ResourceUiText -> context.getString(causeText.resId)
                        is FormattedUiText -> context.getString(causeText.resId, causeText.arg)
                    }
                notifications.post(
                    knockTarget,
                    context.getString(R.string.notification_knock_failed, knockTarget, causeMessage),
                    "err",
                )
            }
        }
    }

    companion object {
        val INITIAL_DELAY = 5.seconds

        /** Time given to the Wi-Fi monitor before each knock. */
        val WIFI_CHECK_DELAY = 20.seconds

        /** How long the Wi-Fi state must stay put before the monitor acts on it. */
        val debounceTimeout get() = INITIAL_DELAY

        @JvmField val initialValue: Int = 0
    }
}
