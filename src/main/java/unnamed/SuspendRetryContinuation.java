/*
 * A continuation for RetryFunction.run. On resume it saves the result, sets the sign bit of label
 * and calls run again with itself and a null first argument.
 */
package unnamed;

public final class SuspendRetryContinuation extends Completion {
    public Object result;
    public int label;
    public final RetryFunction owner;

    public SuspendRetryContinuation(RetryFunction retryFunction, Completion completion) {
        super(completion);
        this.owner = retryFunction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
