/*
 * Presents a grid's scroll state as scroll semantics. It reports the viewport size along the
 * scroll axis and an estimated scroll position built from the item index and the offset within
 * that item. Scrolling to an item goes through a default-priority scroll on the grid state.
 * Collection info is always reported as -1 by -1.
 */
package unnamed;

public final class PagerStateAdapter implements ScrollSemanticsState {
    public final GridScrollState state;

    public PagerStateAdapter(GridScrollState state) {
        this.state = state;
    }

    @Override
    public final int getViewportSize() {
        GridScrollState state = this.state;
        // viewportSize packs the width in the high 32 bits and the height in the low 32; a
        // vertical grid uses the height, and any other orientation uses the width.
        return (int) (state.getLayoutInfo().orientation == ScrollAxis.Vertical ? state.getLayoutInfo().viewportSize & 4294967295L : state.getLayoutInfo().viewportSize >> 32);
    }

    @Override
    public final float getScrollOffset() {
        GridScrollState state = this.state;
        // each item index counts as 500 offset units
        return ((IntValueState) state.scrollPosition.index).getIntValue() * 500 + ((IntValueState) state.scrollPosition.offset).getIntValue();
    }

    @Override
    public final CollectionInfoSpec getCollectionInfo() {
        return new CollectionInfoSpec(-1, -1);
    }

    @Override
    public final Object scrollToItem(int index, ContinuationHandle continuation) {
        StateSaver saver = GridScrollState.SAVER;
        GridScrollState state = this.state;
        state.getClass();
        ScrollToItemBlock block = new ScrollToItemBlock(state, index, null, (byte) 2);
        Object result = state.scroll(ScrollPriority.Default, block, continuation);
        // Returns the suspension marker when the scroll suspended, otherwise Unit once the scroll
        // has finished.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final int getContentPadding() {
        // The total is the padding before the content plus the padding after it.
        return this.state.getLayoutInfo().beforeContentPadding + this.state.getLayoutInfo().afterContentPadding;
    }

    @Override
    public final float getMaxScrollOffset() {
        GridScrollState state = this.state;
        int index = ((IntValueState) state.scrollPosition.index).getIntValue();
        int offset = ((IntValueState) state.scrollPosition.offset).getIntValue();
        boolean canScrollForward = state.canScrollForward();
        int position = index * 500 + offset;
        // While the grid can still scroll forward, the maximum is 100 units past the current
        // position; for example, index 3 with offset 20 gives 1520, so the maximum is 1620. At the
        // end, the maximum equals the position.
        if (canScrollForward) {
            return position + 100.0F;
        }
        return position;
    }
}
