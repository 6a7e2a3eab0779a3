/*
 * Adapts a TaggedWorker to Android's SegmentFinder by forwarding each of the four boundary queries
 * to one of the worker's non-whitespace searches. nextEndBoundary and previousStartBoundary use
 * the plain searches; nextStartBoundary and previousEndBoundary use the bounded ones.
 */
package unnamed;

import android.text.SegmentFinder;

public final class BoundarySegmentFinder extends SegmentFinder {

    public final TaggedWorker boundaryFinder;

    public BoundarySegmentFinder(TaggedWorker boundaryFinder) {
        super();
        this.boundaryFinder = boundaryFinder;
    }

    public final int nextEndBoundary(int pos) {
        return boundaryFinder.nextNonWhitespace(pos);
    }

    public final int nextStartBoundary(int pos) {
        return boundaryFinder.nextNonWhitespaceBounded(pos);
    }

    public final int previousEndBoundary(int pos) {
        return boundaryFinder.previousNonWhitespaceBounded(pos);
    }

    public final int previousStartBoundary(int pos) {
        return boundaryFinder.previousNonWhitespace(pos);
    }
}
