/*
 * Builds and posts an ongoing countdown notification. buildNotification calls
 * buildCountdownNotification, which first creates the channel and then sets a chronometer counting
 * down to a target time. buildNotification then adds a stop text and one action button wired to
 * the given PendingIntent. postNotification hands the result to NotificationPoster, but on API 33
 * and above only when the notification permission check returns 0.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public final class CountdownNotifier 
{
    public final NotificationPoster notifier;
    public final Context context;

    /**
     * The same channel id is used both to create the channel and to build each notification, so
     * the two must stay in agreement.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "knock_countdown";

    public CountdownNotifier(Context context) {
        this.context = context;
        this.notifier = new NotificationPoster(context);
    }

    public final void createChannel()
    {
        Uri defaultSound = Settings.System.DEFAULT_NOTIFICATION_URI;
        AudioAttributes audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

        String channelName = this.context.getString(2131755544);
        // The channel name comes from a string resource. The channel has low importance, shows a
        // badge, uses the default sound attributes, and has no lights or vibration.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        
        channel.setDescription(null);
        channel.setGroup(null);
        channel.setShowBadge(true);
        channel.setSound(defaultSound, audioAttributes);
        channel.enableLights(false);
        channel.setLightColor(0);
        channel.setVibrationPattern(null);
        channel.enableVibration(false);

        notifier.manager.createNotificationChannel(channel);
    }

    public final NotificationSpec buildCountdownNotification(int seconds, String title)
    {
        // The channel is created on every build so that it exists before any notification naming
        // it is posted.
        createChannel();

        int icon = 2131230857;
        String alertText = this.context.getString(2131755548, title);
        // Target time in wall-clock milliseconds. seconds is widened to long before the multiply,
        // so 90 gives now plus 90000 with no int overflow.
        long when = seconds * 1000L + System.currentTimeMillis();

        NotificationSpec builder = new NotificationSpec(context, NOTIFICATION_CHANNEL_ID);
        builder.notification.icon = icon;
        builder.title = NotificationSpec.limitLength(alertText);
        builder.notification.when = when;
        builder.usesChronometer = true;
        if(builder.extras == null)
        {
            builder.extras = new Bundle();
        }
        // This platform extra makes the chronometer count down toward the when time instead of
        // counting up from it.
        builder.extras.putBoolean("android.chronometerCountDown", true);
        builder.setFlag(8);
        builder.category = "status";

        return builder;
    }

    public final Notification buildNotification(String title, int seconds, PendingIntent button)
    {
        NotificationSpec builder = buildCountdownNotification(seconds, title);

        CharSequence stopText = context.getString(2131755545);
        builder.text = NotificationSpec.limitLength(stopText);

        builder.setFlag(0x2);

        // Add the button
        String buttonText = this.context.getString(2131755058);
        builder.actions.add(new NotificationAction(buttonText, button));

        return builder.build();
    }

    public final void postNotification(int id, Notification notification)
    {
        // checks for notification permissions
        if (!(Build.VERSION.SDK_INT >= 33) || (Checks.checkPermission(context, "android.permission.POST_NOTIFICATIONS") == 0))
        {
            notifier.post(id, notification);
        }
    }


}
