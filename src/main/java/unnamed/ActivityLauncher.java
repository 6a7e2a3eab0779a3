package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ActivityLauncher {
    public final Context context;

    public ActivityLauncher(Context context) {
        this.context = context;
    }

    /**
     * Starts an ACTION_VIEW intent for the parsed URL from the held context.
     */
    public final void openUrl(String url) {
        try {
            this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No activity can handle the URI, so the failure is rethrown as an unchecked argument
            // error that names the URL.
            throw new IllegalArgumentException(Strings.concat("Can't open ", url, "."), e);
        }
    }
}
