/*
 * Contract for a job in the coroutine context, covering lifecycle queries, starting, cancellation,
 * child attachment, completion handlers and waiting for completion.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContextElement {
    Disposable registerHandler(boolean onCancelling, boolean invokeImmediately, CompletionHandlerBase handler);

    boolean isActive();

    void cancel(CancellationException cause);

    boolean isCancelled();

    ChildHandle attachChild(ChildJob child);

    CancellationException getCancellationException();

    boolean start();

    Disposable registerHandler(UnaryFunction handler);

    Object awaitCompletion(ContinuationBase continuation);
}
