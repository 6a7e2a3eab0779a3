/*
 * The options button's icon of a profile card (kind 2): its description names the profile.
 */
package unnamed;

import fr.dalrevia.fwknop.R;

import kotlin.Unit;

public final class OptionsButtonIcon implements kotlin.jvm.functions.Function2 {
    public final String name;
    public final byte kind;

    public OptionsButtonIcon(String name, byte kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            ImageComposable.renderPrimary(xz3.P(R.string.card_options, new Object[]{name}, composer), null, true, null, null, null, null, null, composer, 0, 0);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
