/*
 * The knock button's progress drawing: nothing is drawn here.
 */
package unnamed;

import kotlin.Unit;

public final class KnockProgressDraw implements kotlin.jvm.functions.Function1 {
    public final boolean sending;
    public final eh progress;
    public final long color;

    public KnockProgressDraw(boolean sending, eh progress, long color) {
        this.sending = sending;
        this.progress = progress;
        this.color = color;
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}
