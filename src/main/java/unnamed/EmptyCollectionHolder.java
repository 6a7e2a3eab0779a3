/*
 * Offers one shared ObjectMap created with capacity 0, plus a factory that returns a fresh map on
 * every call.
 */
package unnamed;

public abstract class EmptyCollectionHolder {

    public static final ObjectMap EMPTY = new ObjectMap(0);

    public static final ObjectMap newEmpty() {
        return new ObjectMap();
    }
}
