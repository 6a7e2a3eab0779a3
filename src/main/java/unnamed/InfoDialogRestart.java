/*
 * The restart lambda of ProfileCardKt.InfoDialog (kind 0).
 */
package unnamed;

import kotlin.Unit;

public final class InfoDialogRestart implements kotlin.jvm.functions.Function2 {
    public final int titleRes;
    public final int textRes;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;
    public final byte kind;

    public InfoDialogRestart(int titleRes, int textRes, kotlin.jvm.functions.Function0 onDismiss, int changed, byte kind) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ProfileCardKt.InfoDialog(titleRes, textRes, onDismiss, (ai1) composer, z71.p0(changed | 1));
        return Unit.INSTANCE;
    }
}
