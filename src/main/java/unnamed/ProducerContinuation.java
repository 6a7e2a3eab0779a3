/*
 * Resumption record for ValueProducer.produce: invokeSuspend stores the result, sets the sign bit
 * of resumeFlags to mark a resumption and re-enters produce; savedState is not touched here.
 */
package unnamed;

public final class ProducerContinuation extends Completion {
    public final ValueProducer owner;
    public Object result;
    public int resumeFlags;
    public StateSnapshot savedState;

    public ProducerContinuation(ValueProducer owner, Completion completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.owner.produce(this);
    }
}
