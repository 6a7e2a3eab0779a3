/*
 * Deferred calculation that, when invoked, asks the owner's calculator for a value from start,
 * end, bounds and the owner's direction, then stores it in resultRef.
 */
package unnamed;

public final class DurationComputer implements Thunk {
    public final LongHolder resultRef;
    public final PositionNode owner;
    public final LayoutBounds bounds;
    public final long start;
    public final long end;

    public DurationComputer(LongHolder resultRef, PositionNode owner, LayoutBounds bounds, long start, long end) {
        this.resultRef = resultRef;
        this.owner = owner;
        this.bounds = bounds;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke() {
        // Calculator and direction are read at invoke time, not at construction, so later changes
        // on owner take effect.
        PositionCalculator calculator = this.owner.calculator;
        LayoutMode mode = this.owner.direction;
        long computed = calculator.calculate(this.start, this.end, this.bounds, mode);
        this.resultRef.value = computed;
        return kotlin.Unit.INSTANCE;
    }
}
