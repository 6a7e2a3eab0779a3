/*
 * Stand-in for Compose's Arrangement.spacedBy (SpacedAligned) under its shrunk name; nothing is laid
 * out.
 */
package unnamed;

public final class xm {
    public final float space;
    public final boolean rtlMirror;
    public final Object alignment;

    public xm(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
