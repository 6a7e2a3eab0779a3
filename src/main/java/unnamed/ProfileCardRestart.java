/*
 * The restart lambda of ProfileCardKt.Screen (the profile card).
 */
package unnamed;

import kotlin.Unit;

public final class ProfileCardRestart implements kotlin.jvm.functions.Function2 {
    public final Device device;
    public final ConfigCardActions actions;
    public final up2 modifier;
    public final SendState sendState;
    public final boolean animateNoNfc;
    public final int changed;
    public final int defaults;

    public ProfileCardRestart(Device device, ConfigCardActions actions, up2 modifier, SendState sendState, boolean animateNoNfc, int changed, int defaults) {
        this.device = device;
        this.actions = actions;
        this.modifier = modifier;
        this.sendState = sendState;
        this.animateNoNfc = animateNoNfc;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ProfileCardKt.Screen(device, actions, modifier, sendState, animateNoNfc, (ai1) composer, z71.p0(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
