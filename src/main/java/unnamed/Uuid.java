/*
 * 128-bit identifier stored as two longs, ordered as unsigned numbers with g first, and printed as
 * 36 hex characters split into groups.
 */
package unnamed;

import java.io.Serializable;

public final class Uuid implements Comparable, Serializable {

    public static final Uuid i = new Uuid(0L, 0L);

    public final long g;
    public final long h;

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.g = mostSignificantBits;
        this.h = leastSignificantBits;
    }

    @Override
    public int compareTo(Object val) {
        var val1 = (Uuid) val;
        // An unsigned compare puts a value with the top bit set after smaller ones, so g =
        // 0x8000000000000000 sorts after 0x7FFFFFFFFFFFFFFF.
        var value = Long.compareUnsigned(this.g, val1.g);
        if (value != 0) {
            return value;
        } else {
            return Long.compareUnsigned(this.h, val1.h);
        }
    }

    @Override
    public boolean equals(Object see) {
        if (this == see) {
            return true;
        } else if (!(see instanceof Uuid)) {
            return false;
        } else {
            Uuid carry = (Uuid) see;
            return (this.g == carry.g &&
                    this.h == carry.h);
        }
    }

    @Override
    public int hashCode() {
        // XORs the two halves together, so any value where g == h hashes the same as zero.
        return Long.hashCode(g ^ h);
    }

    // 按 8-4-4-4-12 分组输出十六进制，以 '-' 分隔
    @Override
    public String toString() {
        // 32 hex digits plus 4 separators at indices 8, 13, 18 and 23 gives 36 bytes.
        byte[] data = new byte[36];
        tm4.b(g, data, 0, 0, 4);
        data[8] = 45;
        tm4.b(g, data, 9, 4, 6);
        data[13] = 45;
        tm4.b(g, data, 14, 6, 8);
        data[18] = 45;
        tm4.b(h, data, 19, 0, 2);
        data[23] = 45;
        tm4.b(h, data, 24, 2, 8);
        return new String(data, kotlin.text.Charsets.UTF_8);
    }
}
