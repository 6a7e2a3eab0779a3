/*
 * The restart lambda of ProfileCardKt.LabelChip.
 */
package unnamed;

import kotlin.Unit;

public final class LabelChipRestart implements kotlin.jvm.functions.Function2 {
    public final int changed;
    public final int defaults;
    public final String label;
    public final String hint;

    public LabelChipRestart(int changed, int defaults, String label, String hint) {
        this.changed = changed;
        this.defaults = defaults;
        this.label = label;
        this.hint = hint;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ProfileCardKt.LabelChip(label, hint, (ai1) composer, z71.p0(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
