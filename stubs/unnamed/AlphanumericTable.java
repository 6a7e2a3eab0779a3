/*
 * Stand-in for zxing's QR encoder tables under a shrunk name: the alphanumeric code of each
 * character below '`' (-1 where none), and whether a text is Shift_JIS double-byte kanji.
 */
package unnamed;

public final class AlphanumericTable {
    public static final int[] codes = new int[96];

    static {
        java.util.Arrays.fill(codes, -1);
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";
        for (int i = 0; i < chars.length(); i++) {
            codes[chars.charAt(i)] = i;
        }
    }

    private AlphanumericTable() {
    }

    public static boolean isKanji(String text) {
        byte[] bytes = text.getBytes(java.nio.charset.Charset.forName("Shift_JIS"));
        if (bytes.length % 2 != 0) {
            return false;
        }
        for (int i = 0; i < bytes.length; i += 2) {
            int lead = bytes[i] & 0xFF;
            if ((lead < 0x81 || lead > 0x9F) && (lead < 0xE0 || lead > 0xEB)) {
                return false;
            }
        }
        return true;
    }
}
