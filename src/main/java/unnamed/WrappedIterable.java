/*
 * Turns one of three source shapes into an Iterable. kind decides which iterator iterator()
 * builds, and each call returns a new iterator over the same source.
 */
package unnamed;

import java.util.Iterator;

public final class WrappedIterable implements Iterable, ReadOnlyMarker {
    public final byte kind;
    public final Object source;

    public WrappedIterable(Object obj, byte kind) {
        this.kind = kind;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                // Kind 0 needs an ArrayHolder whose items field is an Object[]; any other source
                // fails the cast.
                return new IteratorAdapter(ArrayHelpers.wrap((Object[]) ((ArrayHolder) source).items));
            case 1:
                return new SourceIterator((IterableSource) source);
            default:
                return new ElementIterator((ElementSource) source);
        }
    }
}
