/*
 * The options menu's open (kind 6) and close (kind 7) of a profile card: they set its expanded
 * holder.
 */
package unnamed;

import kotlin.Unit;

public final class OptionsMenuToggle implements kotlin.jvm.functions.Function0 {
    public final xs2 expanded;
    public final byte kind;

    public OptionsMenuToggle(xs2 expanded, byte kind) {
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        expanded.setValue(kind == 6);
        return Unit.INSTANCE;
    }
}
