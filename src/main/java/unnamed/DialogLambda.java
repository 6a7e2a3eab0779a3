/*
 * Provides composable dialog content in two forms. Index 0 checks the change mask before rendering
 * the dialog content. Index 1 always renders it, passing update(9) as flags.
 */
package unnamed;

public final class DialogLambda implements TwoArgFunction {
    public final byte index;

    /**
     * The variant argument only selects this constructor; its value is never stored.
     */
    public DialogLambda(DialogWindow dialog, ComposableBlock dialogContent, int variant) {
        this.index = 1;
        this.state = dialog;
        this.content = dialogContent;
    }

    public DialogLambda(DialogWindow dialog, ComposableBlock dialogContent) {
        this.index = 0;
        this.state = dialog;
        this.content = dialogContent;
    }

    public final DialogWindow state;
    public final ComposableBlock content;

    @Override
    public final Object invoke(Object async, Object text) {
        UnitValue unit = UnitValue.INSTANCE;

        switch (this.index) {
            case 0: {
                UiComposer composer = (UiComposer) async;
                int i = ((Integer) text).intValue();
                // Here the second argument must be an Integer, not just any Number, or the cast
                // fails.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    Class ownerType = DialogWindow.OWNER_TYPE;
                    PlatformLocals.dialogContent(this.state, this.content, composer, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                UiComposer composer = (UiComposer) async;
                // The second argument is ignored entirely.
                PlatformLocals.dialogContent(this.state, this.content, composer, ChangedFlags.update(9));
                return unit;
            }
        }
    }
}
