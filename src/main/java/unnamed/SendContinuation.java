package unnamed;

import kotlin.coroutines.Continuation;

/** Frame of {@link SessionController}'s suspending sendMessage: keeps the resume point in label. */
public final class SendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final SessionController owner;

    public SendContinuation(SessionController owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        this.result = result;
        // The sign bit tells the function that it is resumed with this frame.
        this.label |= Integer.MIN_VALUE;
        return owner.sendMessage(null, this);
    }
}
