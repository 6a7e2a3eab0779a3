/*
 * Stand-in for Kotlin's SuspendLambda under another name; see SuspendLambda.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendBlock extends SuspendLambda {
    public SuspendBlock(int arity, Continuation<?> completion) {
        super(arity, completion);
    }
}
