/*
 * Composable callback that renders scope and content with Encoder.renderPrimary when mode is 0,
 * and with renderSecondary otherwise.
 */
package unnamed;

public final class DualModeContentLambda implements BinaryFunction {
    public final byte mode;
    public final ContentScope scope;
    public final UnaryFunction content;

    /**
     * The changed argument is not stored; the flags passed on are always rebuilt from 1.
     */
    public DualModeContentLambda(ContentScope scope, UnaryFunction content, int changed, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        switch (this.mode) {
            case 0:
                Encoder.renderPrimary(this.scope, this.content, composer, ComposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
            default:
                Encoder.renderSecondary(this.scope, this.content, composer, ComposeFlags.updateChangedFlags(1));
                return UnitValue.INSTANCE;
        }
    }
}
