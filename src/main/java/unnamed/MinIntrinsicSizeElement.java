/*
 * Element that creates gv1 nodes with v = jv1.Min and w = true; b resets an existing node to the
 * same values.
 */
package unnamed;

final class MinIntrinsicSizeElement extends yp2 {

    public MinIntrinsicSizeElement() {
    }

    @Override
    public final tp2 a() {
        var node = new gv1((byte) 0);
        node.v = jv1.Min;
        node.w = true;
        return node;
    }
    @Override
    public final void b(tp2 tp) {
        var node = (gv1) tp;
        node.v = jv1.Min;
        node.w = true;
    }

    @Override
    public int hashCode() {
        // There are no fields, so the hash is fixed and built from the same constants that a and b
        // set.
        var result = jv1.Min.hashCode();
        result = 31 * result + Boolean.TRUE.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any MinIntrinsicSizeElement equals any other MinIntrinsicSizeElement, which matches the fixed hash.
        return (other instanceof MinIntrinsicSizeElement ? (MinIntrinsicSizeElement) other : null) != null;
    }
}
