/*
 * Stand-in for Kotlin's IntRange (start, endInclusive, step): a closed range of ints that
 * coerceIn() clamps into.
 */
package unnamed;

import kotlin.ranges.ClosedRange;

public final class VersionSpec implements ClosedRange<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public VersionSpec(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Integer getStart() {
        return first;
    }

    @Override
    public Integer getEndInclusive() {
        return last;
    }

    @Override
    public boolean contains(Integer value) {
        return first <= value && value <= last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
