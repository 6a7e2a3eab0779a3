package unnamed;

public final class SuspendLambdaContinuation extends ContinuationFrame {

    public Object lastValue;
    public int labelState;
    public StepCursor currentIterator;
    public final BackupViewModel parent;

    public SuspendLambdaContinuation(BackupViewModel parent, ContinuationFrame completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        lastValue = obj;
        // The top bit of labelState is set before readBackup is re-entered with this frame.
        this.labelState |= Integer.MIN_VALUE;
        // The null arguments are placeholders; readBackup resumes from the fields of this frame.
        return parent.readBackup(null, null, this);
    }
}
