package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import fr.dalrevia.fwknop.R
import javax.inject.Inject
import javax.inject.Singleton

/** The auto-knock channels: the ongoing monitor notification and the per-knock results. */
@Singleton
class AutoKnockNotifications @Inject constructor(@ApplicationContext val context: Context) {

    private val manager: NotificationManager
        get() = context.getSystemService(NotificationManager::class.java)!!

    fun ensureChannels() {
        manager.createNotificationChannel(
            NotificationChannel(
                MONITOR_CHANNEL,
                context.getString(R.string.notification_channel_auto_knock_monitor),
                NotificationManager.IMPORTANCE_LOW,
            ),
        )
        manager.createNotificationChannel(
            NotificationChannel(
                RESULT_CHANNEL,
                context.getString(R.string.notification_channel_auto_knock_results),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )
    }

    /** Posts [text] under [tag] (the knock target), so a later result for the same target replaces it. */
    fun post(tag: String, text: String, category: String) {
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        ensureChannels()
        val notification =
            NotificationCompat.Builder(context, RESULT_CHANNEL)
                .setSmallIcon(2131230888)
                .setContentTitle(tag)
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setCategory(category)
                .setAutoCancel(true)
                .build()
        manager.notify(tag, RESULT_ID, notification)
    }

    companion object {
        const val MONITOR_CHANNEL = "auto_knock_monitor"
        const val RESULT_CHANNEL = "auto_knock_result"
        const val RESULT_ID = 2573
    }
}
