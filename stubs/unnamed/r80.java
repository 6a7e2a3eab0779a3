/*
 * Stand-in for Material3's ColorScheme under its shrunk name: the colours the screens read, as ARGB
 * in a long each (the light baseline scheme).
 */
package unnamed;

public final class r80 {
    /** primary */
    public final long a = 0xFF6750A4L;
    /** primaryContainer, onPrimaryContainer */
    public final long c = 0xFFEADDFFL;
    public final long d = 0xFF21005DL;
    /** secondaryContainer, onSecondaryContainer */
    public final long h = 0xFFE8DEF8L;
    public final long i = 0xFF1D192BL;
    /** tertiaryContainer, onTertiaryContainer */
    public final long l = 0xFFFFD8E4L;
    public final long m = 0xFF31111DL;
    /** onSurfaceVariant */
    public final long s = 0xFF49454FL;
}
