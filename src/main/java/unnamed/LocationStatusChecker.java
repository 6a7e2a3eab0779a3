/*
 * Uses a held context for three jobs: reporting whether location permissions and services are
 * available, starting a background metadata load on a short-lived single-thread executor, and
 * writing to a content URI through a caller-supplied action. checkLocationStatus tests permissions
 * before services and returns at the first unmet condition. writeToUri opens the stream, closes it
 * itself, and turns every failure into false.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;

import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LocationStatusChecker implements LocationStatusProvider, MetadataLoader {
    public final Context context;

    public LocationStatusChecker(Context context, byte mode) {
        // Both branches store the application context rather than the context passed in.
        switch (mode) {
            case 6:
                this.context = context.getApplicationContext();
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    /**
     * Keeps the given context as it is, unlike the byte constructor.
     */
    public LocationStatusChecker(Context context, char c) {
        this.context = context;
    }

    @Override
    public void load(MetadataLoadCallback callback) {
        // No core threads and at most one worker, so loads run one at a time; an idle thread ends
        // after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new LoaderRunnable(this, callback, threadPoolExecutor, (byte) 1));
    }

    public LocationStatus checkLocationStatus() {
        LocationPermissions permissions = LocationStatusProvider.PERMISSIONS;
        permissions.getClass();
        String str = LocationPermissions.BACKGROUND_PERMISSION;
        Context context = this.context;
        LocationManager locationManager = (LocationManager) context.getSystemService(LocationManager.class);
        // Fine location is checked first; without it the result is PERMISSION_MISSING whatever the
        // background permission or services are.
        if (StringUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0) {
            return LocationStatus.PERMISSION_MISSING;
        }
        // A null background permission name skips this check.
        if (str != null && StringUtils.checkPermission(context, str) != 0) {
            return LocationStatus.BACKGROUND_MISSING;
        }
        if (locationManager != null) {
            int level = LocationCompat.LEVEL;
            // From API 28 the helper decides; on earlier versions location counts as on when
            // either the network or the GPS provider is enabled.
            if (Build.VERSION.SDK_INT >= 28) {
                if (LocationHelper.isLocationEnabled(locationManager)) {
                    return LocationStatus.GRANTED;
                }
            } else if (locationManager.isProviderEnabled("network") || locationManager.isProviderEnabled("gps")) {
                return LocationStatus.GRANTED;
            }
        }
        // Reached when the manager is null or no provider is enabled.
        return LocationStatus.SERVICE_OFF;
    }

    public boolean writeToUri(Uri uri, UnaryFunction action) {
        boolean z = false;
        uri.getClass();
        try {
            ContentResolver contentResolver = this.context.getContentResolver();
            Object object;
            try {
                // Truncating write mode is tried first; any throwable is wrapped in a Failure so
                // it falls through to the plain mode.
                object = contentResolver.openOutputStream(uri, "wt");
            } catch (Throwable th) {
                object = new Failure(th);
            }
            OutputStream outputStream = (OutputStream) (object instanceof Failure ? null : object);
            if (outputStream == null) {
                // Providers that cannot truncate get the plain write mode.
                outputStream = contentResolver.openOutputStream(uri, "w");
            }
            if (outputStream == null) {
                // Both opens returned null, so nothing is written and false is returned.
                return z;
            }
            Object result;
            try {
                result = action.invoke(outputStream);
            } catch (Throwable th) {
                // Closes the stream while keeping the action's exception, which the outer catch
                // then turns into false.
                Closeables.closeFinally(outputStream, th);
                throw th;
            }
            outputStream.close();
            return (Boolean) result;
        } catch (Throwable unused) {
            return z;
        }
    }
}
