/*
 * Stand-in for the shrunk holder of Compose's TextRange constants: the marker of an unset offset.
 */
package unnamed;

public final class TextRangeUtil {
    public static final int UNSET = -1;

    private TextRangeUtil() {
    }
}
