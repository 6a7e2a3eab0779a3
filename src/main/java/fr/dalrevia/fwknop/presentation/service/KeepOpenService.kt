/*
 * Runs a foreground service that keeps several sessions alive at once, each driven by its own
 * coroutine and keyed by an integer session id. A session's parameters come from the shared
 * KeepOpenSessions.byId map. countdownJobs and deadlines record the sessions this instance is
 * running, and when countdownJobs empties the service stops. Each start command either stops a
 * session, when the STOP action is used, or (re)starts it with a Deadline. keepOpenUntilDeadline
 * runs the knock work up to that deadline, posts a closing notification and ends the session. The
 * service also watches the default network through a tracker that is seeded in onCreate and fed by
 * a callback.
 */
package fr.dalrevia.fwknop.presentation.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.AutoKnockUseCase
import unnamed.Deadline
import unnamed.KeepOpenJob
import unnamed.KnockCoroutine
import unnamed.KeepOpenNetworkCallback
import unnamed.CountdownNotifier
import unnamed.KeepOpenSession
import unnamed.KeepOpenSessionBlock
import unnamed.KeepOpenSessions
import unnamed.SessionKnock
import unnamed.NetworkSnapshot
import unnamed.NetworkTracker
import unnamed.transports

/**
 * Foreground service that keeps sessions open, one job per session, and stops itself once the
 * last session has ended. It also tracks the default network while it runs.
 */
@AndroidEntryPoint(LifecycleService::class)
class KeepOpenService : Hilt_KeepOpenService() {

    @Inject lateinit var sessions: KeepOpenSessions
    @Inject lateinit var notifications: CountdownNotifier
    @Inject lateinit var coordinator: AutoKnockUseCase

    /** The knock of a session, which KnockCoroutine sends. */
    val sendKnock: SessionKnock get() = SessionKnock(coordinator)

    /**
     * Active session jobs by session id; when this map is empty, the service stops.
     */
    private val countdownJobs = mutableMapOf<Int, Job>()
    /**
     * Deadlines by session id, always kept in step with countdownJobs.
     */
    private val deadlines = mutableMapOf<Int, Deadline>()
    /**
     * The notification last shown for each running session.
     */
    private val shownNotifications = mutableMapOf<Int, Notification>()

    private var monitorJob: Job? = null

    /** The foreground service type that each session's notification is shown with. */
    private val fgsType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }

    /** The keep-open jobs by session id, released by TaskLambda tag 16 once their session has stopped. */
    val keepOpenJobs = mutableMapOf<Int, KeepOpenJob>()

    private var networkCallback: KeepOpenNetworkCallback? = null

    override fun onCreate() {
        super.onCreate()
        // Track the default network, starting from the currently active one.
        val cm = getSystemService(ConnectivityManager::class.java)
        if (cm != null) {
            val initialActive = cm.activeNetwork
            // The tracker is seeded with the active network and its transports, so it holds a
            // value before the first callback; without an active network it starts at null with no
            // transports.
            val initialCaps = initialActive?.let { cm.getNetworkCapabilities(it)?.transports() } ?: emptySet()
            val tracker = NetworkTracker(21.toByte(), false)
            tracker.current = if (initialActive != null) NetworkSnapshot(initialActive, initialCaps) else null
            val cb = KeepOpenNetworkCallback(tracker, this)
            try {
                // Callbacks are delivered on the main looper, the same thread that runs the
                // service's lifecycle methods.
                cm.registerDefaultNetworkCallback(cb, Handler(Looper.getMainLooper()))
                // This is set only after registration succeeds, so onDestroy never unregisters a
                // callback that was never registered.
                networkCallback = cb
            } catch (e: RuntimeException) {
                // Registration failed; the service runs without the callback.
            }
        }
    }

    override fun onDestroy() {
        networkCallback?.let { cb ->
            getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(cb)
        }
        networkCallback = null

        // Sessions this instance was running are removed from the shared map; their coroutines end
        // with lifecycleScope when the service is destroyed.
        countdownJobs.keys.forEach { sessions.byId.remove(it) }
        countdownJobs.clear()
        deadlines.clear()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing intent or extra gives session id 0.
        val target = intent?.getIntExtra("session", 0) ?: 0
        val session = sessions.byId[target]
        // An unknown session only stops the service when no other session is running, so the
        // sessions still active are not cut off.
        if (session == null) {
            if (countdownJobs.isEmpty()) {
                stopForeground(1)
                stopSelf()
            }
            return START_NOT_STICKY
        }
        // The STOP action is checked only after the lookup, so stopping a session that is already
        // gone takes the branch above instead.
        if (intent?.action == "com.example.fwknop.action.STOP_KEEP_OPEN") {
            stopSession(target)
            return START_NOT_STICKY
        }
        val seconds = intent?.getIntExtra("seconds", 0) ?: 0
        val accessRequest = session.request
        val host = accessRequest.host
        val stopIntent =
            Intent(this, KeepOpenService::class.java)
                .setAction("com.example.fwknop.action.STOP_KEEP_OPEN")
                .putExtra("session", target)
        // Using the session id as the request code gives each session its own stop PendingIntent
        // rather than overwriting another session's.
        val stopPending = PendingIntent.getService(
            this, target, stopIntent, 201326592
        )
        // The session id also serves as the foreground notification id, so each start shows that
        // session's notification, and stopSession cancels it by the same id.
        val shown = notifications.buildNotification(host, seconds, stopPending)
        shownNotifications[target] = shown
        ServiceCompat.startForeground(
            this,
            target,
            shown,
            fgsType,
        )
        // Restarting a session that is already running cancels its old job before the new one
        // replaces it.
        countdownJobs[target]?.cancel()
        // The deadline falls 10 seconds before the window's end, but never under 5 seconds.
        val deadline = Deadline((seconds - 10L).coerceAtLeast(5L) * 1000L)
        deadlines[target] = deadline
        countdownJobs[target] =
            lifecycleScope.launch(
                block = KeepOpenSessionBlock(this, target, session, deadline, seconds, null),
            )
        return START_NOT_STICKY
    }

    /**
     * Runs the session's work until its [deadline] is reached, then posts a notification for
     * the session's host and ends the session.
     */
    suspend fun keepOpenUntilDeadline(sessionId: Int, session: KeepOpenSession, deadline: Deadline, seconds: Int) {
        val host = session.request.host
        // runUntil returns once the deadline is reached, and only then is the closing notification
        // posted. Until then each change of the default network (the source address may have
        // changed with it) knocks the profile again (KnockCoroutine).
        deadline.runUntil {
            sessions.networkChanges.collect {
                (KnockCoroutine(this@KeepOpenService, session.request, sessionId, host, seconds, null) as suspend () -> Any?).invoke()
            }
        }
        val notifications = notifications
        notifications.createChannel()
        val context = notifications.context
        val text = context.getString(2131755556)
        val notification =
            NotificationCompat.Builder(context, "knock_countdown")
                .setSmallIcon(2131230888)
                .setContentTitle(context.getString(2131755558, host))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setCategory("err")
                .setAutoCancel(true)
                .build()
        // The id is the host's hash code, not the session id, so stopSession's cancel below leaves
        // this notification in place; a later session for the same host replaces it.
        notifications.postNotification(host.hashCode(), notification)
        stopSession(sessionId)
    }

    /**
     * Ends the session [self]: cancels its job, forgets it and removes its notification.
     * The last session to end stops the service.
     */
    private fun stopSession(self: Int) {
        // When this is called from the session's own coroutine, cancel only marks the job as
        // cancelled; the cleanup below still runs because it never suspends.
        countdownJobs.remove(self)?.cancel()
        deadlines.remove(self)
        sessions.byId.remove(self)
        shownNotifications.remove(self)
        // Another running session's notification becomes the foreground one, so this one can be cancelled.
        countdownJobs.keys.firstOrNull()?.let { next ->
            shownNotifications[next]?.let {
                ServiceCompat.startForeground(this, next, it, fgsType)
            }
        }
        notifications.notifier.manager.cancel(self)
        // The service stops only when the last tracked session has ended.
        if (countdownJobs.isEmpty()) {
            stopForeground(1)
            stopSelf()
        }
    }
}
