/*
 * Read-only map view of a JSON object that wraps a map of keys to JsonNode values and answers
 * every query from it, while every mutating Map method throws UnsupportedOperationException.
 * Lookups check the argument type first, so keys that are not String and values that are not
 * JsonNode are reported absent without consulting the wrapped map. Serialization goes through
 * JsonObjectCodec, as the annotation names.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;

@SerializableWith(
   with = JsonObjectCodec.class
)
public final class ReadOnlyJsonObject extends JsonNode implements Map, MapMarker {
   public static final ReadOnlyJsonObjectCompanion Companion = new ReadOnlyJsonObjectCompanion();
   /**
    * Backing map. Reads delegate to it, and entrySet, keySet and values return its own views
    * unwrapped.
    */
   public final Map map;

   public ReadOnlyJsonObject(Map map) {
      this.map = map;
   }

   /**
    * Every mutator below throws the same exception regardless of arguments, so callers can never
    * change the wrapped map through this object.
    */
   public final void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object compute(Object key, BiFunction function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object computeIfAbsent(Object key, Function function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object computeIfPresent(Object key, BiFunction function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * A non-String key, including null, gives false directly, so the map is never asked about such
    * keys.
    */
   public boolean containsKey(Object key) {
      boolean contains;
      if (key instanceof String) {
         contains = this.map.containsKey(key);
      } else {
         contains = false;
      }

      return contains;
   }

   /**
    * Only JsonNode values can match; for any other object, including null, the result is false.
    */
   public boolean containsValue(Object value) {
      Map entries = this.map;
      boolean contains;
      if (value instanceof JsonNode) {
         contains = entries.containsValue(value);
      } else {
         contains = false;
      }

      return contains;
   }

   public Set entrySet() {
      return this.map.entrySet();
   }

   /**
    * Passes the other object itself, not its wrapped map, to Util.areEqual. Comparison is
    * therefore against the backing map's contents, and hashCode below uses the same map so the two
    * stay consistent.
    */
   public boolean equals(Object other) {
      return Util.areEqual(this.map, other);
   }

   /**
    * Returns null both for a missing String key and for any non-String key, so callers cannot tell
    * those cases apart.
    */
   public Object get(Object key) {
      JsonNode value;
      if (key instanceof String) {
         value = (JsonNode)this.map.get(key);
      } else {
         value = null;
      }

      return value;
   }

   public int hashCode() {
      return this.map.hashCode();
   }

   public boolean isEmpty() {
      return this.map.isEmpty();
   }

   public Set keySet() {
      return this.map.keySet();
   }

   public Object merge(Object key, Object value, BiFunction function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object put(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public void putAll(Map other) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object putIfAbsent(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object remove(Object key) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean remove(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public Object replace(Object key, Object value) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean replace(Object key, Object oldValue, Object newValue) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public void replaceAll(BiFunction function) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int size() {
      return this.map.size();
   }

   public String toString() {
      // Joins the entries with "," between "{" and "}", formatting each entry with the
      // DispatchLambda tagged 24. For example, two entries give "{" + first + "," + second + "}".
      return IterableUtils.joinToString((Iterable)this.map.entrySet(), (CharSequence)",", (CharSequence)"{", (CharSequence)"}", new DispatchLambda((byte) 24), 24);
   }

   public Collection values() {
      return this.map.values();
   }
}
