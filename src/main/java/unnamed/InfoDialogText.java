/*
 * The texts of the card's info dialog: its title (kind 1) and its text (kind 2), from resources.
 */
package unnamed;

import kotlin.Unit;

public final class InfoDialogText implements kotlin.jvm.functions.Function2 {
    public final int textRes;
    public final byte kind;

    public InfoDialogText(int textRes, byte kind) {
        this.textRes = textRes;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            qj4.b(xz3.O(textRes, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
