/*
 * Holds a minimum size that must be above zero; equality goes through DpValue.sameValue.
 */
package unnamed;

public final class MinSize {
    public final float minSize;

    public MinSize(float f) {
        this.minSize = f;
        // Zero or negative sizes, such as 0.0 or -1.0, fail the requirement; the field is already
        // assigned before the check runs.
        if (DpValue.compare(f, 0.0F) <= 0) {
            Checks.requirementFailed("Provided min size should be larger than zero.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MinSize) {
            return DpValue.sameValue(this.minSize, ((MinSize) obj).minSize);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.minSize);
    }
}
