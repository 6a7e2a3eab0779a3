/*
 * Slot subtype that passes its int straight to SlotBase.
 */
package unnamed;

public final class IndexedSlot extends SlotBase {
        public IndexedSlot(final int n) {
            super(n);
        }
    }
