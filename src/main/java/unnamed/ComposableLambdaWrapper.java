/*
 * Captures items, labels, a selected value and a selection callback, then renders them through one
 * of two BaseCodec composables chosen by kind when invoked with a composer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComposableLambdaWrapper implements BinaryFunction {

    public final byte kind;
    public final List items;
    public final ArrayList labels;
    public final Object selected;
    public final UnaryFunction onSelect;

    /**
     * The flags argument is accepted but not stored.
     */
    public ComposableLambdaWrapper(List items, ArrayList labels, Object selected, UnaryFunction onSelect, int flags, byte kind) {
        this.kind = kind;
        this.items = items;
        this.labels = labels;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 draws ItemsContainer, and every other kind value falls through to
        // LabeledItemsList with the same arguments.
        switch (this.kind) {
            case 0: {
                UiComposer comp = (UiComposer) composer;
                ((Integer) changed).intValue();
                int updated = IntArgs.updateChangedFlags(1);
                BaseCodec.ItemsContainer(this.items, this.labels, this.selected, this.onSelect, comp, updated);
                return VoidResult.INSTANCE;
            }
            default: {
                UiComposer comp = (UiComposer) composer;
                ((Integer) changed).intValue();
                int updated = IntArgs.updateChangedFlags(1);
                BaseCodec.LabeledItemsList(this.items, this.labels, this.selected, this.onSelect, comp, updated);
                return VoidResult.INSTANCE;
            }
        }
    }
}
