/*
 * A failure handler that resumes a stored continuation with a failure result when an error
 * arrives.
 */
package unnamed;

public final class DeferredErrorCompletable extends FailureHandler
{
	public Continuation completer;
	public Function1 scope;

	@Override
	public final void reset()
	{
		this.scope = null;
		this.completer = null;
	}

	/**
	 * Before a completer is set, or after reset clears it, the error is ignored.
	 */
	@Override
	public final void onError(Throwable cause)
	{
		Continuation continuation = this.completer;
		if (continuation != null)
		{
			Object result = Results.failure(cause);
			continuation.resumeWith(result);
		}
	}
}
