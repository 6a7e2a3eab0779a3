package unnamed;

public final class SuspendLambdaContinuation extends ContinuationFrame {

    public Object lastValue;
    public int labelState;
    public java.util.Iterator currentIterator;
    public final BackupViewModel parent;

    public SuspendLambdaContinuation(BackupViewModel parent, ContinuationFrame completion) {
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        lastValue = obj;
        // The top bit of labelState is set before loadBackup is re-entered with this frame.
        this.labelState |= Integer.MIN_VALUE;
        // The null arguments are placeholders; loadBackup resumes from the fields of this frame.
        return parent.loadBackup(null, null, this);
    }
}
