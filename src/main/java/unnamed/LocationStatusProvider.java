package unnamed;

/** Tells whether the Wi-Fi name can be read (auto-knock by network). */
public interface LocationStatusProvider {
    LocationPermissions PERMISSIONS = new LocationPermissions();

    LocationStatus checkLocationStatus();
}
