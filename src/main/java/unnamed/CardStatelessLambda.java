/*
 * Lambdas of the profile card by kind: 12-14, 16, 17 and 19-22 are the no-op callbacks of the
 * default action set (ProfileCardKt's static block), 15 the title's semantics (a heading), 18 the
 * knock icon's transition spec (nothing animates here, so none).
 */
package unnamed;

import kotlin.Unit;

public final class CardStatelessLambda implements kotlin.jvm.functions.Function1 {
    public final byte kind;

    public CardStatelessLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 15:
                EditorOps.heading((Editor) value);
                return Unit.INSTANCE;
            case 18:
                return null;
            default:
                return Unit.INSTANCE;
        }
    }
}
