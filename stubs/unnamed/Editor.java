/*
 * Stands for Compose's SemanticsPropertyReceiver (SemanticsConfiguration): the semantics values of
 * a node, set by key.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Editor {
    public final Map<Key, Object> values = new LinkedHashMap<>();

    public void put(Key key, Object value) {
        values.put(key, value);
    }
}
