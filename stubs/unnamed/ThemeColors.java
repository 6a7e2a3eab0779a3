/*
 * Stand-in for MaterialTheme.colorScheme as the NFC-write screen reads it (error, primary and the
 * secondary text colour, ARGB in a long each); Material 3's baseline light scheme.
 */
package unnamed;

public final class ThemeColors {
    public static final ThemeColors LIGHT = new ThemeColors(0xFFB3261EL, 0xFF6750A4L, 0xFF49454FL);

    public final long error;
    public final long primary;
    public final long secondaryText;

    public ThemeColors(long error, long primary, long secondaryText) {
        this.error = error;
        this.primary = primary;
        this.secondaryText = secondaryText;
    }
}
