/*
 * Declares collect, which takes a ug1 transform and a source and returns a List.
 */
package unnamed;

import java.util.List;

public interface ListCollector extends cn2 {
    List collect(ug1 transform, Object source);
}
