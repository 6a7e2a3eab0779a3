// Stand-in for kotlin.Pair of two flags.
package unnamed;

public final class BoolPair {
    public final boolean first;
    public final boolean second;

    public BoolPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BoolPair && first == ((BoolPair) other).first && second == ((BoolPair) other).second;
    }

    @Override
    public int hashCode() {
        return (first ? 31 : 0) + (second ? 1 : 0);
    }
}
