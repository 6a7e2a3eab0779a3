/*
 * Stand-in for the two jobs a Compose transition launches towards its target (kind 1 runs the
 * animation, kind 2 waits for it). Nothing is drawn here (Compose is a stand-in that draws
 * nothing), so there is no animation to run and both jobs end at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScopedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object transition;
    public final TargetState target;
    public final byte kind;

    public ScopedTask(Object transition, TargetState target, Continuation<?> completion, byte kind) {
        super(2, completion);
        this.transition = transition;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new ScopedTask(transition, target, (Continuation<?>) completion, kind).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Results.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
