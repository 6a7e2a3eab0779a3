/*
 * Suspension state for NetworkQrEncoder.toQrd. It holds an iterator, a list, an interpreter and
 * other values next to the resume input, and when invoked it calls toQrd again with null arguments
 * and itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class StateContinuation extends Completion {
    public int flags;
    public Object input;
    public Interpreter interpreter;
    public Iterator iterator;
    public String label;
    public List list;
    public DynamicHolder scope;
    public final NetworkQrEncoder owner;

    public StateContinuation(NetworkQrEncoder networkQrEncoder, Completion completion) {
        super(completion);
        this.owner = networkQrEncoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.toQrd(null, null, null, this);
    }
}
