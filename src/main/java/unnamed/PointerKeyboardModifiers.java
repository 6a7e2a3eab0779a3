/*
 * A value wrapper around a packed int of keyboard modifier state. Equality, hashing and the text
 * form all come only from packedValue, so two instances with the same bits are interchangeable as
 * map keys.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PointerKeyboardModifiers) {
            int other =
                    ((PointerKeyboardModifiers) obj).packedValue;
            if (this.packedValue == other) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return InlineHelpers.formatInt(this.packedValue, "PointerKeyboardModifiers(packedValue=", ")");
    }
}
