/*
 * Stores two ints narrowed to bytes, so values outside -128..127 wrap; for example, 200 becomes
 * -56.
 */
package unnamed;

public final class BytePair {
    public final byte a;

    public final byte b;

    public BytePair(int first, int second) {
        this.a = (byte) first;
        this.b = (byte) second;
    }
}
