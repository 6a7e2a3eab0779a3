/*
 * Declares collect, which takes a Function2 transform and a source and returns a List.
 */
package unnamed;

import java.util.List;

public interface ListCollector extends cn2 {
    List collect(kotlin.jvm.functions.Function2 transform, Object source);
}
