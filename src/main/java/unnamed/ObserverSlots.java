/*
 * Holds a logger for this class and a fixed array of 17 slot entries, all null at first.
 */
package unnamed;

public final class ObserverSlots {
    public static final LogHandle logger = LogFactory.forClass(ObserverSlots.class);
    public final SlotEntry[] slots = new SlotEntry[17];
}
