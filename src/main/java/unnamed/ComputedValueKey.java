/*
 * Holds a local value by calling a stored function with the current local map. Two holders are
 * equal, and hash alike, exactly when their functions are.
 */
package unnamed;

public final class ComputedValueKey implements LocalValueHolder {
    public final OneArgFunction computeFn;

    public ComputedValueKey(OneArgFunction computeFn) {
        this.computeFn = computeFn;
    }

    @Override
    public final Object compute(LocalMap scope) {
        // The value is recomputed on every call; nothing is cached.
        return computeFn.invoke(scope);
    }

    @Override
    public final String toString() {
        return "ComputedValueHolder(compute=" + this.computeFn + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComputedValueKey)) {
            return false;
        }

        ComputedValueKey that = (ComputedValueKey) other;
        
        if (!ObjectChecks.areEqual(this.computeFn, that.computeFn)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which also compares only the function.
        return this.computeFn.hashCode();
    }
}
