/*
 * Compares two objects by a key chosen by kind, casting both arguments to the type that kind
 * expects; a mismatched type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Comparator whose ordering is selected by {@code kind}.
 */
public final class SortKeyComparator implements Comparator {
    /**
     * The values 0 to 6 each choose a case, and any other byte delegates to SortOrders.natural.
     */
    public final byte kind;

    public SortKeyComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0: {
                FlagItem l = (FlagItem) left;
                FlagItem r = (FlagItem) right;
                boolean rightKey = r.flag;
                boolean leftKey = l.flag;
                // The right item's flag is passed first, which reverses the argument order used in
                // the other cases.
                return Objects2.compare(rightKey ? 1 : 0, leftKey ? 1 : 0);
            }
            case 1: {
                byte[] l = (byte[]) left;
                byte[] r = (byte[]) right;
                // Arrays of different lengths are ordered by length alone. Arrays of equal length
                // are compared byte by byte as signed values, so (byte) 0x80, which is -128, sorts
                // before 1.
                if (l.length == r.length) {
                    for (int i = 0; i < l.length; i++) {
                        byte lb = l[i];
                        byte rb = r[i];
                        if (lb != rb) {
                            return lb - rb;
                        }
                    }
                    return 0;
                }
                return l.length - r.length;
            }
            case 2: {
                PriorityItem l = (PriorityItem) left;
                PriorityItem r = (PriorityItem) right;
                return Objects2.compare(l.priority, r.priority);
            }
            case 3: {
                TextSpan l = (TextSpan) left;
                TextSpan r = (TextSpan) right;
                int ld = l.end - l.start;
                int rd = r.end - r.start;
                // Orders spans by length, end minus start. For example, [2,5) against [0,4) gives
                // 3 - 4 = -1.
                return ld - rd;
            }
            case 4: {
                Packet l = (Packet) left;
                Packet r = (Packet) right;
                float ql = l.delegate.outer.zIndex;
                float qr = r.delegate.outer.zIndex;
                // An equal z-index falls back to placement order; Float.compare gives NaN and -0.0
                // a consistent order.
                if (ql == qr) {
                    return Objects2.compare(l.placeOrder(), r.placeOrder());
                }
                return Float.compare(ql, qr);
            }
            case 5: {
                IndexedItem l = (IndexedItem) left;
                IndexedItem r = (IndexedItem) right;
                return Objects2.compare(l.getIndex(), r.getIndex());
            }
            case 6: {
                TimedItem l = (TimedItem) left;
                TimedItem r = (TimedItem) right;
                // Long.compare avoids the overflow that subtracting two timestamps could cause.
                return Long.compare(l.timestamp, r.timestamp);
            }
            default: {
                Number n = (Number) SortOrders.natural.invoke(left, right);
                return n.intValue();
            }
        }
    }
}
