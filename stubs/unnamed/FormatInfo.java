/*
 * Stand-in for zxing's QR FormatInformation under a shrunk name: the error-correction level and
 * data mask read from 15 format bits (BCH code, at most 3 bits wrong in either copy).
 */
package unnamed;

public final class FormatInfo {
    public final int errorCorrectionLevel;
    public final int dataMask;

    private FormatInfo(int data) {
        this.errorCorrectionLevel = data >> 3 & 3;
        this.dataMask = data & 7;
    }

    public static FormatInfo decode(int first, int second) {
        for (int data = 0; data < 32; data++) {
            int code = data << 10;
            for (int i = 14; i >= 10; i--) {
                if ((code >> i & 1) != 0) {
                    code ^= 0x537 << (i - 10);
                }
            }
            int format = (data << 10 | code) ^ 0x5412;
            if (Integer.bitCount(format ^ first) <= 3 || Integer.bitCount(format ^ second) <= 3) {
                return new FormatInfo(data);
            }
        }
        return null;
    }
}
