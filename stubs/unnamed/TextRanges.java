/*
 * Stand-in for Compose's TextRange(start, end) packing: start in the high 32 bits, end in the low
 * 32.
 */
package unnamed;

public final class TextRanges {
    private TextRanges() {
    }

    public static long packRange(int start, int end) {
        return ((long) start << 32) | (end & 0xFFFFFFFFL);
    }
}
