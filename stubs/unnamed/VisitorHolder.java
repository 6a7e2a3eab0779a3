/*
 * Stand-in for kotlin.collections.AbstractMutableSet: a mutable set whose size is getSize().
 */
package unnamed;

import java.util.AbstractSet;

public abstract class VisitorHolder extends AbstractSet {
    protected VisitorHolder(int unused) {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
