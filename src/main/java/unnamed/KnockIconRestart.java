/*
 * The restart lambda of ProfileCardKt.KnockIcon (kind 0).
 */
package unnamed;

import kotlin.Unit;

public final class KnockIconRestart implements kotlin.jvm.functions.Function2 {
    public final boolean active;
    public final int changed;
    public final byte kind;

    public KnockIconRestart(boolean active, int changed, byte kind) {
        this.active = active;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ProfileCardKt.KnockIcon(active, (ai1) composer, z71.p0(changed | 1));
        return Unit.INSTANCE;
    }
}
