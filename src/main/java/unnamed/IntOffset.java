/*
 * Represents a two-int offset packed into one long. Static helpers add, subtract, compare, format
 * and partly replace packed values without allocating an IntOffset.
 */
package unnamed;

// Packs x into the high 32 bits and y into the low 32 bits.
public final class IntOffset {

    public final long packed;

    public IntOffset(long v) {
        this.packed = v;
    }

    // A set mask bit keeps the packed component, a clear one takes the given value.
    public static long withComponent(int x, int y, int mask, long packed) {

        // Example: packed (3, 4) with x 10, y 20 and mask 1 keeps x and yields (3, 20); mask 0
        // yields (10, 20).
        long updatedX = (mask & 1) != 0 ? ((int) (packed >> 32)) : x;
        long updatedY = (mask & 2) != 0 ? ((int) (packed & 0xffffffffL)) : y;

        // Masking y stops a negative y from sign-extending into the x half.
        return (updatedX << 32) | (updatedY & 0xffffffffL);
    }

    public static final boolean equalsPacked(long a, long b) {
        return a == b;
    }

    public static final long subtract(long a, long b) {

        // Each half is computed separately as an int, so overflow wraps within its own half and
        // never borrows from the other.
        int x = (int) (a >> 32) - (int) (b >> 32);
        int y = (int) (a & 0xffffffffL) - (int) (b & 0xffffffffL);

        return (((long) x) << 32) | (((long) y) & 0xffffffffL);
    }

    public static final long add(long a, long b) {

        int x = (int) (a >> 32) + (int) (b >> 32);
        // Example: (1, -1) plus (2, 3) gives (3, 2).
        int y = (int) (a & 0xffffffffL) + (int) (b & 0xffffffffL);

        return (((long) x) << 32) | (((long) y) & 0xffffffffL);
    }

    public static String toPackedString(long l) {
        int x = (int) (l >> 32);
        int y = (int) (l & 0xffffffffL);
        return TextConcat.concat("(", x, ", ", y, ")");
    }

    @Override
    public final boolean equals(Object o) {

        if (!(o instanceof IntOffset)) return false;

        long otherPacked = ((IntOffset) o).packed;

        return packed == otherPacked;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public final String toString() {
        return toPackedString(packed);
    }
}
