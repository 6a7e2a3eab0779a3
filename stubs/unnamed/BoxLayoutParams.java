/*
 * Stand-in for Compose's Arrangement.spacedBy(space, rtlMirror, alignment): the spacing between
 * children; nothing is laid out.
 */
package unnamed;

public final class BoxLayoutParams {
    public final float space;
    public final boolean rtlMirror;
    public final Object alignment;

    public BoxLayoutParams(float space, boolean rtlMirror, Object alignment) {
        this.space = space;
        this.rtlMirror = rtlMirror;
        this.alignment = alignment;
    }
}
