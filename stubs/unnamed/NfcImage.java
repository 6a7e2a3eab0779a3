/*
 * Stand-in for Compose material3 Icon(painterResource(id), description, modifier, tint) under the
 * NFC-write screen's holder name: nothing is drawn.
 */
package unnamed;

public final class NfcImage {
    private NfcImage() {
    }

    public static void icon(int resId, String contentDescription, Object modifier, long tint, ComposeContext composer, int changed, int defaults) {
    }
}
