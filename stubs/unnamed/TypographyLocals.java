/*
 * Stand-in for Compose Material3's LocalTypography (a composer reads a plain object as its own
 * value).
 */
package unnamed;

public final class TypographyLocals {
    public static final Typography LOCAL_TYPOGRAPHY = new Typography(new TextStyle(16.0F), new TextStyle(14.0F));

    private TypographyLocals() {
    }
}
