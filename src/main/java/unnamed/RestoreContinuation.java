package unnamed;

/**
 * Continuation state of a suspending call on {@link BackupStore}.
 */
public final class RestoreContinuation extends Completion {
    public final BackupStore owner;
    public ImportResult collector;
    public AppSettings scope;
    public Object result;
    public int label;

    public RestoreContinuation(BackupStore owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label and keeps the lower bits, so 1 becomes 0x80000001, before restore
        // is re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.restore(null, this);
    }
}
