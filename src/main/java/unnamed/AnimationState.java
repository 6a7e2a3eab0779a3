/*
 * Holds the live state of one animation: the current value inside an observable state object, a
 * velocity kept as an animation vector, frame and finish times in nanoseconds, and a running flag.
 * The converter links values and vectors in both directions. The constructor uses it to build a
 * velocity when none is given, and toString uses it to turn the velocity back into a value for
 * display.
 */
package unnamed;

public final class AnimationState implements State {

    public final TwoWayConverter converter;
    public final ObservableState valueState;
    public AnimationVector velocity;
    public long lastFrameTimeNanos;
    public long finishedTimeNanos;
    public boolean isRunning;

    public AnimationState(TwoWayConverter converter, Object initialValue, AnimationVector initialVelocityVector, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
        this.converter = converter;
        this.valueState = StateFactory.createState(initialValue);
        // A supplied velocity goes through VectorUtils.copyOf before it is stored. Without one,
        // the initial value is vectorized and reset, which gives a velocity vector of the same
        // kind as the value.
        if (initialVelocityVector != null) {
            velocity = VectorUtils.copyOf(initialVelocityVector);
        } else {
            AnimationVector vectorized = (AnimationVector) converter.vectorizer.convert(initialValue);
            vectorized.reset();
            velocity = vectorized;
        }
        this.lastFrameTimeNanos = lastFrameTimeNanos;
        this.finishedTimeNanos = finishedTimeNanos;
        this.isRunning = isRunning;
    }

    @Override
    public final Object getValue() {
        return valueState.getValue();
    }

    @Override
    public final String toString() {
        Object value = this.valueState.getValue();
        Object velocityValue = this.converter.unvectorizer.convert(this.velocity);
        boolean running = this.isRunning;
        long lastFrame = this.lastFrameTimeNanos;
        long finished = this.finishedTimeNanos;
        StringBuilder builder = new StringBuilder("AnimationState(value=");
        builder.append(value);
        builder.append(", velocity=");
        builder.append(velocityValue);
        builder.append(", isRunning=");
        builder.append(running);
        builder.append(", lastFrameTimeNanos=");
        builder.append(lastFrame);
        builder.append(", finishedTimeNanos=");
        builder.append(finished);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Bit 4 of mask discards the supplied velocity, so the velocity is built from the initial
     * value instead. With mask 4, initialVelocityVector is ignored; with mask 0 it is used. Both
     * timestamps start at Long.MIN_VALUE and the state starts as not running.
     */
    public AnimationState(TwoWayConverter converter, Object initialValue, AnimationVector initialVelocityVector, int mask) {
        this(converter, initialValue, (mask & 4) != 0 ? null : initialVelocityVector, Long.MIN_VALUE, Long.MIN_VALUE, false);
    }
}
