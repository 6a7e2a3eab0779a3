/*
 * Notification action with a sanitized title, a pending intent and a new empty extras bundle; icon
 * starts null and stays settable, and enabled and generated replies both start true.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public final boolean isAllowedGeneratedReplies;
    public final Bundle extras;
    public boolean isEnabled;

    public NotificationAction(final String s, final PendingIntent pendingIntent) {
        final Bundle bundle = new Bundle();
        this.isEnabled = true;
        this.icon = null;
        this.title = Text.sanitize(s);
        this.actionIntent = pendingIntent;
        this.extras = bundle;
        this.isAllowedGeneratedReplies = true;
        this.isEnabled = true;
    }
}
