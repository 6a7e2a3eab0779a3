/*
 * A placement block that positions the children placeables[startIndex] up to placeables[endIndex -
 * 1] as one run. Each child's first position comes from placementOffsets, indexed from the start
 * of the run. Its second position comes from aligning its measured size within availableSize,
 * shifted by the run's base offset.
 */
package unnamed;

public final class LayoutChildPlacer implements Function1 {
    public final int[] baseOffsets;
    public final int baseIndex;
    public final int startIndex;
    public final int endIndex;
    public final MeasuredChild[] placeables;
    public final FlowPolicy policy;
    public final int availableSize;
    public final LayoutDirection layoutDirection;
    public final int[] placementOffsets;

    public LayoutChildPlacer(int[] baseOffsets, int baseIndex, int startIndex, int endIndex, MeasuredChild[] placeables, FlowPolicy policy, int availableSize, LayoutDirection layoutDirection, int[] placementOffsets) {
        this.baseOffsets = baseOffsets;
        this.baseIndex = baseIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.placeables = placeables;
        this.policy = policy;
        this.availableSize = availableSize;
        this.layoutDirection = layoutDirection;
        this.placementOffsets = placementOffsets;
    }

    @Override
    public final Object invoke(Object obj) {
        ChildLayoutData layoutData;
        PlacementContext placementScope = (PlacementContext) obj;
        int[] offsets = this.baseOffsets;
        // A null offsets array puts every run at 0; otherwise baseIndex picks this run's starting
        // offset.
        int base = offsets != null ? offsets[this.baseIndex] : 0;
        int first = this.startIndex;
        for (int index = first; index < this.endIndex; index++) {
            MeasuredChild placeable = this.placeables[index];
            placeable.getClass();
            Object parentData = placeable.getParentData();
            // Parent data of any other type counts as absent, so the policy's alignment applies.
            if (parentData instanceof ChildLayoutData) {
                layoutData = (ChildLayoutData) parentData;
            } else {
                layoutData = null;
            }
            // a child's own alignment wins over the policy's default
            CrossAlignment alignment = layoutData == null ? null : layoutData.crossAlignment;
            if (alignment == null) {
                alignment = this.policy.crossAlignment;
            }
            // The alignment gives the position inside availableSize, and base moves it to this
            // run's position; for example, alignment 8 with base 40 places the child at 48.
            int offset = alignment.align(this.availableSize, placeable.getMeasuredSize(), this.layoutDirection) + base;
            // placementOffsets starts at 0 for the first child in the run; for example, startIndex
            // 4 reads placementOffsets[0] for placeables[4].
            PlacementContext.place(placementScope, placeable, this.placementOffsets[index - first], offset);
        }
        return Unit.INSTANCE;
    }
}
