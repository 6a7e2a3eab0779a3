/*
 * Deferred call that, when get runs, applies the stored action to the stored argument and returns
 * Unit. Both switch branches do the same thing, so the mode byte does not change the result.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredEmit implements ValueSupplier {

    public final byte mode;
    public final UnaryFunction action;
    public final Object argument;

    public DeferredEmit(byte mode, UnaryFunction action, Object argument) {
        this.mode = mode;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        UnaryFunction action = this.action;
        switch (mode) {
            case 0:
                {
                    action.invoke(argument);
                    return unit;
                }
            default:
                {
                    action.invoke(argument);
                    return unit;
                }
        }
    }
}
