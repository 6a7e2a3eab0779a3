/* Stand-in for androidx.core's LocationManagerCompat.Api28Impl.isLocationEnabled. */
package unnamed;

import android.location.LocationManager;

public final class LocationHelper {
    private LocationHelper() {
    }

    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isLocationEnabled();
    }
}
