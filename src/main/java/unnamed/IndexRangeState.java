/*
 * Publishes an observable index range covering the step-sized block that holds the current index,
 * widened by padding on both sides, and recomputes it only when the index changes.
 */
package unnamed;

public final class IndexRangeState implements ReadableState {

    public final byte step;
    private final int stepSize;
    public final short padding;
    
    public final MutableValueState range;
    public int index;

    public IndexRangeState(int initialIndex, int step, int padding) {
        this.step = (byte) step;
        this.stepSize = step;
        this.padding = (short) padding;

        // Example: index 23, step 10, padding 5 gives block 20 and a range from 15 to 35. A step
        // of 0 throws ArithmeticException, and the start is clamped at 0.
        int blockIndex = initialIndex / step * step;
        int rangeStart = Math.max(blockIndex - padding, 0);
        int rangeEnd = blockIndex + step + padding;
        range = new MutableValueState(RangeSupport.spanUntil(rangeStart, rangeEnd), EqualityPolicy.DEFAULT);
        index = initialIndex;
    }

    public final void updateIndex(int newIndex) {
        if (newIndex == index) {
            return;
        }
        index = newIndex;

        int blockIndex = index / stepSize * stepSize;
        int rangeStart = Math.max(blockIndex - padding, 0);
        int rangeEnd = blockIndex + stepSize + padding;
        range.setValue(RangeSupport.spanUntil(rangeStart, rangeEnd));
    }
    
    @Override
    public final Object getValue() {
        return range.getValue();
    }
}
