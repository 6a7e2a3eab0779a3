package unnamed;

import android.os.Build;

/** The permissions that reading the Wi-Fi name in the background needs. */
public final class LocationPermissions {
    /** Background location is a permission of its own from API 29. */
    public static final String BACKGROUND_PERMISSION =
            Build.VERSION.SDK_INT >= 29 ? "android.permission.ACCESS_BACKGROUND_LOCATION" : null;
}
