/*
 * The content of a card's label chip (kind 16): its label, then its hint when there is one.
 */
package unnamed;

import kotlin.Unit;

public final class LabelChipContent implements kotlin.jvm.functions.Function2 {
    public final String hint;
    public final String label;
    public final byte kind;

    public LabelChipContent(String hint, String label, byte kind) {
        this.hint = hint;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            qj4.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
            if (hint != null) {
                qj4.b(hint, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
