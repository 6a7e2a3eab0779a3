/*
 * Parameter object for an XChaCha20-Poly1305 AEAD key, identified only by its variant. Two
 * instances are equal when their variants are the same constant, and the hash mixes the class with
 * the variant.
 */
package unnamed;

import java.util.Objects;

public final class XChaCha20Poly1305Parameters extends ParametersBase {

    public final AeadVariant variant;

    public XChaCha20Poly1305Parameters(AeadVariant variant) {
        this.variant = variant;
    }

    @Override
    public final boolean a() {
        // True for every variant except NONE.
        return variant != AeadVariant.NONE;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof XChaCha20Poly1305Parameters)) return false;
        XChaCha20Poly1305Parameters other = (XChaCha20Poly1305Parameters) o;
        return other.variant == variant;
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[] {XChaCha20Poly1305Parameters.class, variant};
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        String variantStr = String.valueOf(variant);
        return TextJoiner.join("XChaCha20Poly1305 Parameters (variant: ", variantStr, ")");
    }
}
