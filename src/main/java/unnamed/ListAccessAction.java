/*
 * Function that reads the list element at the numeric index it is given and always returns null;
 * both modes behave the same.
 */
package unnamed;

import java.util.List;

public final class ListAccessAction implements UnaryFunction {
    public final List list;
    public final byte mode;

    public ListAccessAction(List list, byte b) {
        this.mode = b;
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                int index = ((Number) obj).intValue();
                // The fetched value is discarded, so the call only matters for its side effects,
                // such as the exception List.get throws on an out-of-range index.
                this.list.get(index);
                return null;
            default:
                int index2 = ((Number) obj).intValue();
                this.list.get(index2);
                return null;
        }
    }
}
