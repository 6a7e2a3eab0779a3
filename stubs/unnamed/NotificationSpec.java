/*
 * Stand-in for androidx.core's NotificationCompat.Builder under its shrunk name: the fields that
 * CountdownNotifier fills (icon and time on the notification, title, text, chronometer, extras,
 * flags, category, actions) and build(), which hands them to NotificationCompat.Builder.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import java.util.ArrayList;

public final class NotificationSpec {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence title;
    public CharSequence text;
    public boolean usesChronometer;
    public Bundle extras;
    public String category;

    public NotificationSpec(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitLength(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    public void setFlag(int mask) {
        notification.flags |= mask;
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(true)
                .setContentTitle(title)
                .setContentText(text)
                .setUsesChronometer(usesChronometer)
                .setCategory(category)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (extras != null) {
            builder.addExtras(extras);
        }
        for (NotificationAction action : actions) {
            builder.addAction(new NotificationCompat.Action.Builder(action.icon, action.title, action.actionIntent)
                    .addExtras(action.extras)
                    .setAllowGeneratedReplies(action.isAllowedGeneratedReplies)
                    .build());
        }
        return builder.build();
    }
}
