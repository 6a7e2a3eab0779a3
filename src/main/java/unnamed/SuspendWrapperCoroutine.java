/*
 * Continuation that runs block once, passing argument and itself, then returns whatever result it
 * is resumed with. label moves from 0 to 1 to 2, and any call after that reports completion as an
 * error.
 */
package unnamed;

public final class SuspendWrapperCoroutine extends ContinuationBase {
    public byte label;
    public final BinaryFunction block;
    public final CoroutineContinuation argument;

    public SuspendWrapperCoroutine(CoroutineContinuation continuation, CoroutineContextRef context, BinaryFunction block, CoroutineContinuation realCompletion) {
        super(continuation, context);
        this.block = block;
        this.argument = realCompletion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 0:
                this.label = (byte) 1;
                ResultChecks.throwOnFailure(obj);
                BinaryFunction block = this.block;
                // The block's return value goes straight back, so if the block suspends, a later
                // resume lands in case 1.
                return block.invoke(this.argument, this);
            case 1:
                this.label = (byte) 2;
                ResultChecks.throwOnFailure(obj);
                return obj;
            default:
                ErrorLogger.error("This coroutine had already completed");
                return null;
        }
    }
}
