/*
 * A one-argument function bound to a ScrollHandler. Kind 1 scrolls by a packed delta and returns
 * performScroll's result wrapped in a PackedPoint. Kind 0 and every other kind map a pointer delta
 * to a signed value and return a Boolean that says whether the handler's state can still scroll in
 * that direction.
 */
package unnamed;

public final class PredicateFunction implements UnaryFunction {
    public final byte kind;
    public final ScrollHandler predicate;

    public PredicateFunction(ScrollHandler handler) {
        // The one-argument constructor always selects the scrolling branch.
        this.kind = 1;
        this.predicate = handler;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        boolean result = false;
        final ScrollHandler handler = this.predicate;
        switch (b) {
            case 0:
                PointerDelta it = (PointerDelta) obj;
                float f = handler.signedDelta(DeltaMapper.map(it.packedValue));
                // Negative deltas need room backward, positive ones forward
                if (f < 0.0f) {
                    result = handler.state.canScrollBackward();
                } else if (f > 0.0f) {
                    result = handler.state.canScrollForward();
                }
                // A delta of exactly zero passes neither test, so the answer stays false.
                break;
            case 1:
                PackedPoint it2 = (PackedPoint) obj;
                // Runs in the handler's scrollScope with its source; the packed input is handed
                // over unchanged.
                long d = handler.performScroll(handler.scrollScope, it2.packedValue, handler.source);
                return new PackedPoint(d);
            default:
                float f2 = handler.signedDelta(DeltaMapper.map(((PointerDelta) obj).packedValue));
                if (f2 < 0.0f) {
                    result = handler.state.canScrollBackward();
                } else if (f2 > 0.0f) {
                    result = handler.state.canScrollForward();
                }
                break;
        }
        return result;
    }

    public PredicateFunction(ScrollHandler handler, DeltaMapper mapper, byte kind) {
        this.kind = kind;
        this.predicate = handler;
    }
}
