/*
 * Stand-in for Kotlin's SuspendLambda (kotlin.coroutines.jvm.internal): a suspend lambda's state
 * machine, with its arity. invoke(receiver, completion) in a subclass makes a fresh copy through
 * create(completion, value) and runs it (the shrunk code passes create's arguments in this order).
 * Subclasses are Kotlin functions too (Function1/Function2), so kotlinx can start them.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends Completion {
    public final int arity;

    public SuspendLambda(int arity, Continuation<?> completion) {
        super(completion);
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }

    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }
}
