package unnamed;

import java.util.List;

/** The restart block of BaseCodec.SelectableItems: composes it again with the same arguments. */
public final class RestartBlock implements BinaryFunction {
    public final List items;
    public final Object value;
    public final UnaryFunction onSelected;
    public final ComposeFunction3 labelOf;
    public final Modifier2 modifier;
    public final int flags;
    public final byte kind;

    public RestartBlock(List items, Object value, UnaryFunction onSelected, ComposeFunction3 labelOf, Modifier2 modifier, int flags, byte kind) {
        this.items = items;
        this.value = value;
        this.onSelected = onSelected;
        this.labelOf = labelOf;
        this.modifier = modifier;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        BaseCodec.SelectableItems(items, value, onSelected, labelOf, modifier, (UiComposer) composer, IntArgs.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
