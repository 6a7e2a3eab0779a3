/* Stand-in for androidx.core's LocationManagerCompat holder; LEVEL is the API level its checks start from. */
package unnamed;

public final class LocationCompat {
    public static final int LEVEL = 28;

    private LocationCompat() {
    }
}
