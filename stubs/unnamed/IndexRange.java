/*
 * Stand-in for kotlin.ranges.IntRange under a shrunk name: a progression of step 1.
 */
package unnamed;

public final class IndexRange extends IndexProgression {
    public IndexRange(int first, int last, int step) {
        super(first, last, step);
    }
}
