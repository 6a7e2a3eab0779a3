/*
 * Presents an existing map as a JSON value that answers Map reads but throws
 * UnsupportedOperationException from every mutator. Reads delegate to the backing map after
 * filtering out keys that are not String and values that are not JsonValue, so such probes answer
 * false or null without reaching it. Size, emptiness, hash and the key, value and entry views come
 * straight from the backing map, and ReadOnlyMapSerializer handles serialization through the
 * annotation.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

@SerializedWith(with = ReadOnlyMapSerializer.class)
public final class ReadOnlyMap extends JsonValue implements Map, MapMarker {
    public static final ReadOnlyMapCompanion Companion = new ReadOnlyMapCompanion();
    /**
     * Stored as passed with no copy, so every read shows the map's current contents.
     */
    public final Map backing;

    public ReadOnlyMap(Map backing) {
        super();
        // Throws NullPointerException at construction when backing is null, rather than on the
        // first read.
        backing.getClass();
        this.backing = backing;
    }

    /**
     * Every mutator here throws the same exception even when the call would change nothing, such
     * as clear() on an empty map or remove() of an absent key.
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object compute(Object o, BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfAbsent(Object o, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object computeIfPresent(Object o, BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Only String keys are looked up; any other key, null included, answers false.
     */
    @Override
    public final boolean containsKey(Object o) {
        if (!(o instanceof String)) {
            return false;
        }
        String s = (String) o;
        return backing.containsKey(s);
    }

    /**
     * Values get the same filter: anything not a JsonValue, null included, answers false.
     */
    @Override
    public final boolean containsValue(Object o) {
        if (!(o instanceof JsonValue)) {
            return false;
        }
        JsonValue value = (JsonValue) o;
        return backing.containsValue(value);
    }

    @Override
    public final Set entrySet() {
        return backing.entrySet();
    }

    /**
     * Equality is delegated to Objects2.areEqual with the backing map and the other object, while
     * hashCode below also comes from the backing map.
     */
    @Override
    public final boolean equals(Object o) {
        return Objects2.areEqual(backing, o);
    }

    /**
     * A non-String key returns null; otherwise the backing value is cast to JsonValue, giving null
     * for an absent key and ClassCastException for a stored value of another type.
     */
    @Override
    public final Object get(Object o) {
        if (!(o instanceof String)) {
            return null;
        }
        String s = (String) o;
        return (JsonValue) backing.get(s);
    }

    @Override
    public final int hashCode() {
        return backing.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Set keySet() {
        return backing.keySet();
    }

    @Override
    public final Object merge(Object o, Object o1, BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object put(Object o, Object o1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object putIfAbsent(Object o, Object o1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object remove(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object replace(Object o, Object o1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void replaceAll(BiFunction function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return backing.size();
    }

    @Override
    public final String toString() {
        // Joins the entries with "," between "{" and "}", each rendered by EntryFormatter.
        return Lists.joinToString((Iterable) backing.entrySet(), ",", "{", "}", new EntryFormatter((byte) 6), 24);
    }

    @Override
    public final Collection values() {
        return backing.values();
    }

    @Override
    public final boolean remove(Object o, Object o1) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean replace(Object o, Object o1, Object o2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
