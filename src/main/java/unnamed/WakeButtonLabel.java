/*
 * The content of a card's action button: its text (Wake).
 */
package unnamed;

import fr.dalrevia.fwknop.R;

import kotlin.Unit;

public final class WakeButtonLabel implements TernaryFunction {
    public final boolean disabled;

    public WakeButtonLabel(boolean disabled) {
        this.disabled = disabled;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int changed = (Integer) changedArg;
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            qj4.b(xz3.O(R.string.card_wake, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
