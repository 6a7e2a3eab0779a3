/*
 * The knock button's progress effect (kind 3): the progress follows the send state, empty until
 * the knock is sent, then full (set at once; no frames run here).
 */
package unnamed;

import kotlin.Unit;

public final class KnockProgressEffect implements kotlin.jvm.functions.Function2 {
    public final eh progress;
    public final SendState state;
    public final Object completion;
    public final byte kind;

    public KnockProgressEffect(eh progress, SendState state, Object completion, byte kind) {
        this.progress = progress;
        this.state = state;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        progress.b(state == SendState.SENT ? 1.0F : 0.0F);
        return Unit.INSTANCE;
    }
}
