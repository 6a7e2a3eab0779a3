/*
 * The restart lambda of ProfileCardKt.ActionButton (kind 2).
 */
package unnamed;

import kotlin.Unit;

public final class ActionButtonRestart implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final boolean disabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changed;
    public final byte kind;

    public ActionButtonRestart(String text, boolean disabled, kotlin.jvm.functions.Function1 onClick, int changed, byte kind) {
        this.text = text;
        this.disabled = disabled;
        this.onClick = onClick;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ProfileCardKt.ActionButton(text, disabled, onClick, (ai1) composer, z71.p0(changed | 1));
        return Unit.INSTANCE;
    }
}
