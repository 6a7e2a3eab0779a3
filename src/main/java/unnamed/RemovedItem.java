package unnamed;

// Wraps a node that was removed.
public final class RemovedItem {
    public final ListNode item;

    public RemovedItem(ListNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        // A null item prints as Removed[null].
        return "Removed[" + item + "]";
    }
}
