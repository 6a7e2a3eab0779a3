/*
 * Stand-in for androidx.collection's MutableObjectFloatMap open-addressing layout as the shrunk
 * code reads it directly: control bytes in metadata (8 a word, 0x80 empty, 0xfe deleted, below
 * 0x80 full), keys and values by slot, size and capacity.
 */
package unnamed;

import java.util.Arrays;

public final class KeyFloatMap {
    public long[] metadata;
    public Object[] keys;
    public float[] values;
    public int size;
    public int capacity;

    /** A map of capacity slots (2^n - 1), all empty. */
    public KeyFloatMap(int capacity) {
        this.capacity = capacity;
        this.keys = new Object[capacity];
        this.values = new float[capacity];
        this.metadata = new long[((capacity + 1 + 7) >> 3) + 1];
        Arrays.fill(metadata, 0x8080808080808080L);
        // The sentinel byte after the last slot.
        int end = capacity;
        metadata[end >> 3] = metadata[end >> 3] & ~(0xffL << ((end & 7) << 3)) | (0xffL << ((end & 7) << 3));
    }
}
