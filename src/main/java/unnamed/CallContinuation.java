/*
 * Resumption record for SuspendingCall.execute: invokeSuspend stores the delivered result, sets
 * the sign bit of resumeFlags to mark a resumed call, and re-enters execute with zero arguments.
 */
package unnamed;

public final class CallContinuation extends Completion {
    public long offset;
    public final SuspendingCall owner;
    public Object result;
    public int resumeFlags;

    public CallContinuation(SuspendingCall owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.execute(0L, 0L, this);
    }
}
