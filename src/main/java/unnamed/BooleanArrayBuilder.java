/*
 * Collects booleans in a growable array whose live length is size, and hands out a copy trimmed to
 * that length.
 */
package unnamed;

import java.util.Arrays;

public final class BooleanArrayBuilder extends PrimitiveArrayBuilder {

    public boolean[] values;
    public int size;

    @Override
    public final Object toArray() {
        return Arrays.copyOf(values, size);
    }

    @Override
    public final void ensureCapacity(int i) {
        boolean[] zArr = this.values;
        // Grows to the larger of the request and double the current length: with length 10, a
        // request of 12 gives 20 and a request of 30 gives 30.
        if (zArr.length < i) {
            int length = zArr.length * 2;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(zArr, i);
        }
    }

    @Override
    public final int size() {
        return this.size;
    }
}
