/*
 * The body of a profile card (ProfileCardKt.Screen): the name row with its options menu, the detail
 * chips, then the knock button, or the wake button for a wake-on-LAN profile.
 */
package unnamed;

import kotlin.Unit;

public final class ProfileCardBody implements TernaryFunction {
    public final Dimens dimens;
    public final Device device;
    public final ColorPair colors;
    public final ConfigCardActions actions;
    public final boolean animateNoNfc;
    public final SendState sendState;

    public ProfileCardBody(Dimens dimens, Device device, ColorPair colors, ConfigCardActions actions, boolean animateNoNfc, SendState sendState) {
        this.dimens = dimens;
        this.device = device;
        this.colors = colors;
        this.actions = actions;
        this.animateNoNfc = animateNoNfc;
        this.sendState = sendState;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int changed = (Integer) changedArg;
        if (composer.O(changed & 1, (changed & 0x11) != 16)) {
            ProfileCardKt.Content(device, colors, actions, composer, 0);
            ProfileCardKt.DetailsFlow(device, composer, 0);
            if (device.type == ActionForMethod.WAKE_ON_LAN) {
                ProfileCardKt.ActionButton(device.name, false, actions.onWake, composer, 0);
            } else {
                ProfileCardKt.SendButton(device.name, sendState, actions.onKnock, composer, 0);
                // The knock icon moves while a knock is sent, or when asked to draw attention.
                ProfileCardKt.KnockIcon(animateNoNfc || sendState == SendState.SENDING, composer, 0);
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
