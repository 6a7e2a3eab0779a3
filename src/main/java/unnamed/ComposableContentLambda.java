/*
 * Composable callback that shows content through Conditionals.showIf, depending on flag.
 */
package unnamed;

public final class ComposableContentLambda implements BinaryFunction {
    public final boolean flag;
    public final NullaryFunction content;
    public final byte changedFlags;

    public ComposableContentLambda(boolean flag, NullaryFunction content, int changed) {
        this.flag = flag;
        this.content = content;
        this.changedFlags = (byte) changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        // The stored changed value is narrowed to a byte and ORed with 1 before the flags are
        // updated, so changed 6 passes 7.
        int flags = ComposeFlags.updateChangedFlags(this.changedFlags | 1);
        Conditionals.showIf(this.flag, this.content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
