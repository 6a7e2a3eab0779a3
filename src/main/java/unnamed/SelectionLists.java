package unnamed;

import java.util.List;

/** Option pickers of the app's screens. */
public final class SelectionLists {
    private SelectionLists() {
    }

    /**
     * A column of selectable rows, one per item: its label (from labelOf), marked when it is the
     * selected value; choosing a row hands its item to onSelected.
     */
    public static void SelectableItems(List items, Object value, UnaryFunction onSelected, UnaryFunction labelOf,
            Object modifier, UiComposer composer, int changed) {
        for (Object item : items) {
            String label = (String) labelOf.invoke(item);
            composer.text(label + (item.equals(value) ? ": selected" : ""));
            composer.action(label, () -> onSelected.invoke(item));
        }
    }
}
