/*
 * Navigator registered under "dialog". Navigating hands each entry to b() through f. Popping first
 * passes popUpTo to b().e, then calls c for every entry that sits after popUpTo's index in b()'s
 * current list.
 */
package unnamed;

import java.util.List;

@dw2("dialog")
public final class DialogNavigator extends ew2 {
    @Override
    public final vu2 a() {
        return new ev0(this);
    }

    @Override
    public final void d(List entries, nv2 navOptions) {
        for (ju2 entry : (List<ju2>) entries) {
            b().f(entry);
        }
    }

    @Override
    public final void e(ju2 popUpTo, boolean savedState) {
        b().e(popUpTo, savedState);
        // Position of popUpTo in the list, taken before the loop walks the same list.
        int index = g80.E0((Iterable) b().f.g.getValue(), popUpTo);
        int i = 0;
        for (Object item : (Iterable) b().f.g.getValue()) {
            int next = i + 1;
            // The guard can only trip after the int counter overflows.
            if (i < 0) {
                lo3.e0();
                throw null;
            }
            ju2 entry = (ju2) item;
            if (i > index) {
                b().c(entry);
            }
            i = next;
        }
    }
}
