/*
 * Stand-in for a library lambda class under its shrunk name; kind 8 is the alignment of
 * Arrangement.spacedBy(space): nothing is laid out, so it is never called.
 */
package unnamed;

public final class c8 {
    public final byte kind;

    public c8(byte kind) {
        this.kind = kind;
    }
}
