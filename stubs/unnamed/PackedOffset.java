// Stand-in for Compose's IntOffset packed in a long (x high, y low).
package unnamed;

public final class PackedOffset {
    public final long packed;

    public PackedOffset(long packed) {
        this.packed = packed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PackedOffset && packed == ((PackedOffset) other).packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }
}
