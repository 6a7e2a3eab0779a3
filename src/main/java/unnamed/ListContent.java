package unnamed;

import java.util.List;

/**
 * The content of BaseCodec.ItemsContainer's segmented row: one segmented button per item, labelled
 * from labels by position and selected when it is the selected value; its click hands the item to
 * onSelect.
 */
public final class ListContent implements TernaryFunction {
    public final List items;
    public final Object selected;
    public final UnaryFunction onSelect;
    public final List labels;
    public final byte kind;

    public ListContent(List items, Object selected, UnaryFunction onSelect, List labels, byte kind) {
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
        this.labels = labels;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        for (int index = 0; index < items.size(); index++) {
            Object item = items.get(index);
            SegmentedButtons.segmentedButton(StringUtils.areEqual(item, selected), () -> onSelect.invoke(item),
                    (String) labels.get(index), (UiComposer) composer);
        }
        return kotlin.Unit.INSTANCE;
    }
}
