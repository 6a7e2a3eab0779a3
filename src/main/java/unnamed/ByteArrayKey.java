/*
 * Wraps a byte array so it compares and hashes by content. The array is stored without copying, so
 * changing it after use as a key changes its hash.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey {

    public final byte[] bytes;

    public ByteArrayKey(byte[] arr) {
        this.bytes = arr;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ByteArrayKey)) return false;
        byte[] other = ((ByteArrayKey) o).bytes;
        return Arrays.equals(bytes, other);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
