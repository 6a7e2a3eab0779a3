/*
 * Feeds the captured sink from an event. Mode 0 puts the pair's value with the structural equality
 * policy. Mode 1 and every other mode offer the value read from an input change and then consume
 * that change.
 */
package unnamed;

/**
 * Callback that forwards its argument to the captured {@link ValueSink};
 * the mode selects how the argument is read.
 */
public final class ModeConsumer implements UnaryCallback {
    public final byte mode;
    public final ValueSink owner;

    public ModeConsumer(ValueSink owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object accept(Object scope) {
        byte mode = this.mode;
        UnitValue unit = UnitValue.instance;
        ValueSink owner = this.owner;
        switch (mode) {
            case 0: {
                owner.put(((EventPair) scope).value, EqualityPolicy.structural);
                return unit;
            }
            case 1: {
                InputChange stream = (InputChange) scope;
                // The value is read before consume is called on the change.
                owner.offer(Modifiers.readValue(stream, false));
                stream.consume();
                return unit;
            }
            default: {
                InputChange stream = (InputChange) scope;
                owner.offer(Modifiers.readValue(stream, false));
                stream.consume();
                return unit;
            }
        }
    }
}
