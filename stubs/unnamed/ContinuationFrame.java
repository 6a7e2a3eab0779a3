/*
 * Stand-in for Kotlin's ContinuationImpl under a shrunk name: the frame of a suspend function's
 * state machine (see Completion).
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class ContinuationFrame extends Completion {
    public ContinuationFrame(Continuation<?> completion) {
        super(completion);
    }
}
