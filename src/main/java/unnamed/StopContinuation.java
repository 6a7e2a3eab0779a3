package unnamed;

import kotlin.coroutines.Continuation;

/** Frame of {@link SessionController}'s suspending stop: keeps the resume point in label. */
public final class StopContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SessionController owner;

    public StopContinuation(SessionController owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The sign bit tells the function that it is resumed with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.stop(this);
    }
}
