// Stand-in for Compose's IntSize packed in a long (width high, height low).
package unnamed;

public final class PackedInput {
    public final long packed;

    public PackedInput(long packed) {
        this.packed = packed;
    }
}
