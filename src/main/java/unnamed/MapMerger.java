/*
 * Merges one field map into another and returns the result, copying the target first when it is
 * not mutable.
 */
package unnamed;

public final class MapMerger {
    public static FieldMap mergeMaps(Object target, Object source) {
        FieldMap targetMap = (FieldMap) target;
        FieldMap sourceMap = (FieldMap) source;
        // An empty source returns the target unchanged, even when it is immutable.
        if (!sourceMap.isEmpty()) {
            if (!targetMap.mutable) {
                targetMap = targetMap.mutableCopy();
            }
            targetMap.ensureMutable();
            if (!sourceMap.isEmpty()) {
                targetMap.putAll(sourceMap);
            }
        }
        return targetMap;
    }
}
