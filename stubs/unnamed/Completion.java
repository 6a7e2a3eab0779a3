/*
 * Stand-in for Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal), the base of every
 * suspend-call state machine: resumeWith runs invokeSuspend and hands the outcome on to the
 * completion, as compiled Kotlin does. (Kotlin's own class is internal, and Kotlin subclasses could
 * not override its invokeSuspend.) A resumption arriving on a thread that the coroutine's
 * dispatcher does not own is dispatched to it first, as an intercepted continuation would be.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Completion implements Continuation<Object> {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    public final Continuation<Object> completion;

    @SuppressWarnings("unchecked")
    public Completion(Continuation<?> completion) {
        this.completion = (Continuation<Object>) completion;
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public CoroutineContext getContext() {
        return completion != null ? completion.getContext() : EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        CoroutineContext context = getContext();
        CoroutineContext.Element interceptor = context.get(ContinuationInterceptor.Key);
        if (interceptor instanceof CoroutineDispatcher
                && ((CoroutineDispatcher) interceptor).isDispatchNeeded(context)) {
            ((CoroutineDispatcher) interceptor).dispatch(context, () -> run(result));
        } else {
            run(result);
        }
    }

    /** Resumes this continuation with value (CompletableDeferred.complete as some callers name it). */
    public boolean complete(Object value) {
        resumeWith(value);
        return true;
    }

    private void run(Object result) {
        Completion current = this;
        Object param = result;
        while (true) {
            Continuation<Object> next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable e) {
                outcome = ResultKt.createFailure(e);
            }
            if (next instanceof Completion) {
                current = (Completion) next;
                param = outcome;
            } else {
                if (next == null) {
                    // A root with no completion: a failure has nowhere to go.
                    if (outcome instanceof Result.Failure) {
                        throw new IllegalStateException(((Result.Failure) outcome).exception);
                    }
                    return;
                }
                next.resumeWith(outcome);
                return;
            }
        }
    }
}
