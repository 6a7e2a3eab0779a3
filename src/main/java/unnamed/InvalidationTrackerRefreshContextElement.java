/*
 * Coroutine context element that labels work with a fixed name string. Any two instances are equal
 * and share one constant hash code, so an instance carries no data of its own. Its static key is
 * an ElementKey built with tag 24.
 */
package unnamed;

public final class InvalidationTrackerRefreshContextElement extends AbstractCoroutineContextElement {

    public static final ElementKey key = new ElementKey((byte) 24);

    public InvalidationTrackerRefreshContextElement(CoroutineContext context) {
        super(context);
    }

    @Override
    public final boolean equals(Object o) {
        if(this != o && !(o instanceof InvalidationTrackerRefreshContextElement)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 1115242006;
    }

    @Override
    public final String toString() {
        return "CoroutineName(Room Invalidation Tracker Refresh)";
    }
}
