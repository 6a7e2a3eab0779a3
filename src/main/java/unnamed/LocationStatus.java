package unnamed;

/** Whether the Wi-Fi name can be read: the location permissions and the location service. */
public enum LocationStatus {
    GRANTED,
    PERMISSION_MISSING,
    BACKGROUND_MISSING,
    SERVICE_OFF
}
