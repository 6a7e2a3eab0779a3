package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of BaseCodec.SelectableItems: the choices as one segmented row (ItemsContainer) when
 * every label, with its button's padding, fits its share of the width; else as a column of
 * labelled radio rows (LabeledItemsList).
 */
public final class SelectableItemsContent implements TernaryFunction {
    /** The horizontal padding of a segmented button around its label, in dp. */
    private static final float BUTTON_PADDING = 24.0F;

    public final Density density;
    public final ArrayList labels;
    public final List items;
    public final Object value;
    public final UnaryFunction onSelected;
    public final LayoutDirection direction;
    public final TextMeasurer measurer;
    public final TextStyle labelStyle;

    public SelectableItemsContent(Density density, ArrayList labels, List items, Object value, UnaryFunction onSelected,
            LayoutDirection direction, TextMeasurer measurer, TextStyle labelStyle) {
        this.density = density;
        this.labels = labels;
        this.items = items;
        this.value = value;
        this.onSelected = onSelected;
        this.direction = direction;
        this.measurer = measurer;
        this.labelStyle = labelStyle;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        float share = ((BoxConstraints) scope).maxWidth / Math.max(1, items.size());
        boolean fits = true;
        for (Object label : labels) {
            float width = (measurer.measure((String) label, labelStyle) >> 32) / density.density;
            fits &= width + BUTTON_PADDING <= share;
        }
        if (fits) {
            BaseCodec.ItemsContainer(items, labels, value, onSelected, (UiComposer) composer, 0);
        } else {
            BaseCodec.LabeledItemsList(items, labels, value, onSelected, (UiComposer) composer, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
