package unnamed;

/**
 * What the settings screen shows: whether the stored settings are still loading, the settings as
 * edited, and the message of the last save (null once shown).
 */
public final class SettingsScreenState {
    public final boolean isLoading;
    public final AppSettings settings;
    public final Integer message;

    public SettingsScreenState(boolean isLoading, AppSettings settings, Integer message) {
        settings.getClass();
        this.isLoading = isLoading;
        this.settings = settings;
        this.message = message;
    }

    /**
     * Each mask bit set keeps that field (1 isLoading, 2 settings, 4 message); a clear bit takes the
     * argument, and a clear bit 1 ends loading (the load, TaskLambda tag 27).
     */
    public static SettingsScreenState copy(SettingsScreenState state, AppSettings settings, Integer message, int mask) {
        return new SettingsScreenState(
                (mask & 1) != 0 && state.isLoading,
                (mask & 2) != 0 ? state.settings : settings,
                (mask & 4) != 0 ? state.message : message);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SettingsScreenState)) return false;
        SettingsScreenState that = (SettingsScreenState) other;
        return isLoading == that.isLoading && settings.equals(that.settings) && java.util.Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(isLoading, settings, message);
    }

    @Override
    public String toString() {
        return "SettingsScreenState(isLoading=" + isLoading + ", settings=" + settings + ", message=" + message + ")";
    }
}
