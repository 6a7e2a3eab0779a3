/*
 * Stand-in for Compose's SemanticsConfiguration under its shrunk name: b(key, value) sets a
 * property (ActionDispatcher cases 25 and 27).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class by3 {
    public final Map<ay3, Object> values = new LinkedHashMap<>();

    public void b(ay3 key, Object value) {
        values.put(key, value);
    }
}
