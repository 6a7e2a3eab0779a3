/*
 * Stand-in for kotlinx.coroutines' CancellableContinuationImpl as suspendCancellableCoroutine
 * builds it (resume mode, intercepted continuation): hands every call on to the real one.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class CancellableWaiter {
    private final CancellableContinuationImpl<Object> waiter;

    public CancellableWaiter(int mode, Continuation<Object> delegate) {
        this.waiter = new CancellableContinuationImpl<>(delegate, mode);
    }

    public void initCancellability() {
        waiter.initCancellability();
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        waiter.invokeOnCancellation(handler);
    }

    /** The value if the waiter was resumed already, else COROUTINE_SUSPENDED. */
    public Object getResult() {
        return waiter.getResult();
    }

    public void resume(Object value) {
        waiter.resumeWith(value);
    }
}
