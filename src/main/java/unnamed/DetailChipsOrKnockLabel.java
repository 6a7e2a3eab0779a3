/*
 * Two contents of the profile card: the detail chips (kind 1) and the knock button's label by send
 * state (kind 2).
 */
package unnamed;

import fr.dalrevia.fwknop.R;

import kotlin.Unit;

public final class DetailChipsOrKnockLabel implements TernaryFunction {
    public final Object value;
    public final byte kind;

    public DetailChipsOrKnockLabel(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.O(changed & 1, (changed & 0x11) != 16)) {
            composer.R();
            return Unit.INSTANCE;
        }
        if (kind == 1) {
            for (String detail : ((Device) value).details) {
                ProfileCardKt.LabelChip(detail, null, composer, 0, 2);
            }
        } else {
            SendState state = (SendState) value;
            int label = state == SendState.SENDING ? R.string.card_state_sending : state == SendState.SENT ? R.string.card_state_sent : R.string.card_knock;
            qj4.b(xz3.O(label, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
