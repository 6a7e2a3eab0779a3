// Stand-in for kotlin.Pair of a match index and its length.
package unnamed;

public final class IntPair {
    public final Integer first;
    public final int second;

    public IntPair(Integer first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntPair && first.equals(((IntPair) other).first) && second == ((IntPair) other).second;
    }

    @Override
    public int hashCode() {
        return first.hashCode() * 31 + second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
