/*
 * The restart lambda of ProfileCardKt.InfoDialog (kind 0).
 */
package unnamed;

import kotlin.Unit;

public final class InfoDialogRestart implements ug1 {
    public final int titleRes;
    public final int textRes;
    public final fg1 onDismiss;
    public final int changed;
    public final byte kind;

    public InfoDialogRestart(int titleRes, int textRes, fg1 onDismiss, int changed, byte kind) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object e(Object composer, Object changedArg) {
        ProfileCardKt.InfoDialog(titleRes, textRes, onDismiss, (ai1) composer, z71.p0(changed | 1));
        return Unit.INSTANCE;
    }
}
