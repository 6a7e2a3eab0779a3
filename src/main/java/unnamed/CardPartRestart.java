/*
 * Restart lambdas of the profile card by kind: 5 ProfileCardKt.Content, 6 SendButton, 7
 * OptionsMenu.
 */
package unnamed;

import kotlin.Unit;

public final class CardPartRestart implements kotlin.jvm.functions.Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;
    public final byte kind;

    public CardPartRestart(Object first, Object second, Object third, int changed, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        ai1 composer = (ai1) composerArg;
        int flags = z71.p0(changed | 1);
        switch (kind) {
            case 5:
                ProfileCardKt.Content((Device) first, (ColorPair) second, (ConfigCardActions) third, composer, flags);
                break;
            case 6:
                ProfileCardKt.SendButton((String) first, (SendState) second, (kotlin.jvm.functions.Function1) third, composer, flags);
                break;
            default:
                ProfileCardKt.OptionsMenu((String) first, (ActionForMethod) second, (ConfigCardActions) third, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
