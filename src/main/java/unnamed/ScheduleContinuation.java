package unnamed;

/**
 * Frame of TaggedWorker.scheduleNotification while it waits for the first notification settings:
 * on resume it marks the label and runs the function again with itself.
 */
public final class ScheduleContinuation extends BaseContinuation {
    public final TaggedWorker worker;
    public int label;
    public Object result;
    public NotificationRequest request;

    public ScheduleContinuation(TaggedWorker worker, tj0 completion) {
        super(1, completion);
        this.worker = worker;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return worker.scheduleNotification(null, this);
    }
}
