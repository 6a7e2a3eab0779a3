/*
 * Two lambdas of the profile card: the leading box's content, the name's initial (kind 0), and
 * the restart of ProfileCardKt.DetailsFlow (kind 1).
 */
package unnamed;

import kotlin.Unit;

public final class InitialOrDetailsLambda implements kotlin.jvm.functions.Function2 {
    public final Device device;
    public final int changed;
    public final byte kind;

    public InitialOrDetailsLambda(Device device) {
        this.device = device;
        this.changed = 0;
        this.kind = 0;
    }

    public InitialOrDetailsLambda(Device device, int changed) {
        this.device = device;
        this.changed = changed;
        this.kind = 1;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        if (kind == 1) {
            ProfileCardKt.DetailsFlow(device, composer, z71.p0(changed | 1));
            return Unit.INSTANCE;
        }
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            String initial = device.name.isEmpty() ? "" : device.name.substring(0, device.name.offsetByCodePoints(0, 1)).toUpperCase();
            qj4.b(initial, null, 0L, 0L, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 0, 0, 131070);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
