/*
 * A view of source's elements from startIndex up to, but not including, endIndex. The bounds are
 * checked on construction. drop and take return narrower views over the same source rather than
 * copies.
 */
package unnamed;

import java.util.Iterator;

public final class SubSequence implements ElementSequence, TrimmableSequence {
    public final ElementSequence source;
    public final int startIndex;
    public final int endIndex;

    public SubSequence(ElementSequence source, int startIndex, int endIndex) {
        this.source = source;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // Both indices must be non-negative and endIndex may not be below startIndex; equal
        // indices make an empty range. Each failure is reported through ErrorLogger before the
        // throw.
        if (startIndex < 0) {
            ErrorLogger.fail(Messages.withValue(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            ErrorLogger.fail(Messages.withValue(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < startIndex) {
            ErrorLogger.fail(Messages.withValues(endIndex, startIndex, "endIndex should be not less than startIndex, but was ", " < "));
            throw null;
        }
    }

    @Override
    public final ElementSequence drop(int count) {
        int end = this.endIndex;
        int start = this.startIndex;
        // Clamps to endIndex once count reaches the remaining length. For example, start 2, end 5
        // and drop 7 give start 5 and so the empty sequence. Comparing count with end - start
        // avoids overflowing start + count.
        start = count < end - start ? start + count : end;
        return start >= end ? EmptyElements.INSTANCE : new SubSequence(this.source, start, end);
    }

    @Override
    public final Iterator iterator() {
        return new SubSequenceIterator(this);
    }

    @Override
    public final ElementSequence take() {
        int end = this.endIndex;
        int start = this.startIndex;
        // Always caps the view at 10 elements: a range of 10 or fewer is returned as it is,
        // otherwise start 3 and end 20, for example, become 3 to 13.
        return 10 >= end - start ? this : new SubSequence(this.source, start, start + 10);
    }
}
