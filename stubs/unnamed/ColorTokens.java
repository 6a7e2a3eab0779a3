/*
 * Stand-in for Compose Material3's ColorSchemeKeyTokens as the selection controls' colours name
 * them, each with its baseline ARGB colour.
 */
package unnamed;

public enum ColorTokens {
    CONTAINER(0xFFFFFBFEL),
    CONTENT(0xFF1C1B1FL),
    ACCENT(0xFF6750A4L),
    DISABLED_CONTAINER(0x1F1C1B1FL),
    DISABLED_CONTENT(0x611C1B1FL),
    DISABLED_ACCENT(0x611C1B1FL);

    public final long argb;

    ColorTokens(long argb) {
        this.argb = argb;
    }
}
