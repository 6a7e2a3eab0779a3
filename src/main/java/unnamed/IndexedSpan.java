/*
 * Records a span's start index, size and source. It reports through ArgumentChecks.fail when
 * startIndex is negative or size is zero or less; the fields are assigned before these checks run.
 */
package unnamed;

public final class IndexedSpan {

    public final int startIndex;

    public final int size;

    public final SpanContent source;

    public IndexedSpan(int startIndex, int size, SpanContent source) {

        this.startIndex = startIndex;
        this.size = size;
        this.source = source;

        if (startIndex < 0) {
            ArgumentChecks.fail("startIndex should be >= 0");
        }

        if (size > 0) return;

        ArgumentChecks.fail("size should be > 0");
    }
}
