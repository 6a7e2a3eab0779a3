/*
 * Suspension frame whose fields keep DecodeRunner.run's working values across a suspension;
 * resuming stores the incoming result and re-enters run with this frame.
 */
package unnamed;

public final class ComposableSuspendContinuation extends ContinuationFrame {

    public Object block;
    public Object scope;
    public StateHolder state;
    public Object mutex;
    public Object input;
    public Object output;
    public Object buffer;
    public Object decoded;
    public Object stack;
    public FlowSource flow;
    public TaskHandle task;
    public ChannelLike channel;
    public boolean done;
    public float progress;
    public Object result;
    public int resumeState;

    public ComposableSuspendContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of resumeState is set before re-entry, and run receives null for each of
        // its seven other arguments.
        this.resumeState |= Integer.MIN_VALUE;
        return DecodeRunner.run(null, null, null, null, null, null, null, this);
    }
}
