/*
 * Measures a single child, passing the incoming minimum through along one axis chosen by
 * orientation, then sizes itself to the child clamped into the constraints. Horizontal keeps the
 * minimum height and drops the minimum width, Vertical does the reverse, and any other orientation
 * drops both. Example: min 100x50, max 300x200 and Horizontal measure the child with min 0x50; a
 * 40x60 child gives a 100x60 layout.
 */
package unnamed;

public final class OrientedMeasurePolicy
extends KeyInfo
implements MeasuringNode {

    public FillDirection orientation;
    public BinaryFunction scope;

    @Override
    public final MeasureOutcome measure(MeasureContext $this$measure, MeasureTarget measurable, long constraints) {
        int i = orientation != FillDirection.Vertical ? 0 : ConstraintBits.minWidth(constraints);
        int i1 = orientation == FillDirection.Horizontal ? ConstraintBits.minHeight(constraints) : 0;
        MeasuredItem placeable = measurable.measure(ConstraintsBuilder.of(i, ConstraintBits.maxWidth(constraints), i1, ConstraintBits.maxHeight(constraints)));
        int width = RangeUtil.clamp(placeable.width, ConstraintBits.minWidth(constraints), ConstraintBits.maxWidth(constraints));
        int height = RangeUtil.clamp(placeable.height, ConstraintBits.minHeight(constraints), ConstraintBits.maxHeight(constraints));
        WrapPlacement layoutBlock = new WrapPlacement(this, width, placeable, height, $this$measure);
        return $this$measure.layout(width, height, EmptyMapping.INSTANCE, layoutBlock);
    }
}
