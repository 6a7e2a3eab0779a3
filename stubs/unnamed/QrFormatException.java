/*
 * Stand-in for zxing's FormatException.getFormatInstance() under a shrunk name.
 */
package unnamed;

public final class QrFormatException {
    private QrFormatException() {
    }

    public static Exception create() {
        return com.google.zxing.FormatException.getFormatInstance();
    }
}
