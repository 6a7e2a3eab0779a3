/*
 * Step that waits on a job; when asked for a failure it reports the most specific cause in the
 * job's state, else the parent's cancellation exception.
 */
package unnamed;

public final class AwaitContinuation extends ContinuationBase {
     public final JobHandle job;

     public AwaitContinuation(final Continuation2 completion, final JobHandle job) {
        super(1, completion);
        this.job = job;
     }

     @Override
     public final Throwable getFailure(JobHandle parent) {
        Object state = this.job.getState();
        Throwable cause;
        if (state instanceof FinishingState) {
           cause = ((FinishingState)state).getRootCause();
           if (cause != null) {
              return cause;
           }
        }

        if (state instanceof FailedResult) {
           cause = ((FailedResult)state).cause;
        } else {
           cause = parent.getCancellationException();
        }

        return cause;
     }

     @Override
     public final String getName() {
        return "AwaitContinuation";
     }
}
