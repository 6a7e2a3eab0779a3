/*
 * A continuation that stores the suspended locals of a collect call; resuming it saves the result,
 * sets the label's sign bit and calls CollectOps.collect again with itself.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    public CollectorTarget collector;
    public long timestamp;
    public Object result;
    public ExtractedValue extracted;
    public int joinIndex;
    public ProducerState producer;
    public int label;

    public CollectContinuation(ContinuationRef completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return CollectOps.collect(null, null, null, 0, this);
    }
}
