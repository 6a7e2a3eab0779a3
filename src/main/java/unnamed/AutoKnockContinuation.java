/*
 * Holds the suspended state of runAutoKnock. On resumption it stores the incoming value, sets bit
 * 31 of label, and calls runAutoKnock again with a null host and itself as the continuation.
 */
package unnamed;

import fr.dalrevia.fwknop.presentation.service.AutoKnockService;

public final class AutoKnockContinuation extends Completion {

    public String host;
    public Object result;
    public int label;
    public final AutoKnockService service;

    public AutoKnockContinuation(AutoKnockService service, CoroutineContinuation completion) {

        super(completion);

        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        this.label |= 1 << 31;

        int initialValue = AutoKnockService.initialValue;

        return service.runAutoKnock(null, this);
    }
}
