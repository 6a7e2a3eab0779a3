/*
 * Adapts a context and a callback into a no-argument function that calls Results.prepare with the
 * context, then runs the callback and returns Unit.
 */
package unnamed;

import android.content.Context;

public final class ContextRunnable implements Function0 {
    public final byte variant;
    public final Context context;
    public final Function0 runnable;

    public ContextRunnable(Context context, Function0 runnable, byte variant) {
        this.variant = variant;
        this.context = context;
        this.runnable = runnable;
    }

    /**
     * Every branch, including default for any variant other than 0 or 1, takes the same two steps,
     * and the callback's own return value is discarded.
     */
    @Override
    public final Object invoke() {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        Function0 runnable = this.runnable;
        Context context = this.context;
        switch (variant) {
            case 0:
                {
                    Results.prepare(context);
                    runnable.invoke();
                    return unit;
                }
            case 1:
                {
                    Results.prepare(context);
                    runnable.invoke();
                    return unit;
                }
            default:
                {
                    Results.prepare(context);
                    runnable.invoke();
                    return unit;
                }
        }
    }
}
