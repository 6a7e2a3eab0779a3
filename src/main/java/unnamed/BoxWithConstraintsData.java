/*
 * Value holder pairing a density with a packed constraints long, giving value equality, hashing
 * and a readable string form.
 */
package unnamed;

public final class BoxWithConstraintsData {

    public final DensityInfo density;

    public final long constraints;

    public BoxWithConstraintsData(ScaledDensity density, long constraints) {
        this.density = density;
        this.constraints = constraints;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoxWithConstraintsData)) {
            return false;
        }
        BoxWithConstraintsData other = (BoxWithConstraintsData) obj;
        // The packed constraints are compared through ConstraintsOps.equal rather than as raw
        // longs, and the density through Equality.areEqual.
        return Equality.areEqual(this.density, other.density) && ConstraintsOps.equal(this.constraints, other.constraints);
    }

    @Override
    public final int hashCode() {
        // The hash is the density's hash times 31 plus the hash of the constraints long.
        int hashCode = this.density.hashCode() * 31;
        return Long.hashCode(this.constraints) + hashCode;
    }

    @Override
    public final String toString() {
        String described = ConstraintsOps.describe(this.constraints);
        return "BoxWithConstraintsScopeImpl(density=" + this.density + ", constraints=" + described + ")";
    }
}
