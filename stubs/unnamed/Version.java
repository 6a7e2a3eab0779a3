/*
 * Stand-in for zxing's QR Version under a shrunk name: its number (handed on to
 * com.google.zxing.qrcode.decoder.Version), and the version read from 18 version bits (BCH code,
 * at most 3 bits wrong).
 */
package unnamed;

public final class Version {
    public final int number;

    private Version(int number) {
        this.number = number;
    }

    public static Version forNumber(int number) {
        return new Version(com.google.zxing.qrcode.decoder.Version.getVersionForNumber(number).getVersionNumber());
    }

    public static Version decode(int bits) {
        for (int number = 7; number <= 40; number++) {
            int code = number << 12;
            for (int i = 17; i >= 12; i--) {
                if ((code >> i & 1) != 0) {
                    code ^= 0x1F25 << (i - 12);
                }
            }
            if (Integer.bitCount((number << 12 | code) ^ bits) <= 3) {
                return forNumber(number);
            }
        }
        return null;
    }
}
