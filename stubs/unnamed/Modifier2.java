/*
 * Stand-in for Compose's Modifier: an ordered chain of elements. Nothing is laid out or drawn; the
 * chain only keeps its elements so that a caller can read them.
 */
package unnamed;

import java.util.List;

public interface Modifier2 {
    /** The elements of this chain, outermost first. */
    List<Object> elements();

    /** This chain followed by other (a modifier chain or a single element). */
    Modifier2 then(Object other);

    /** then(other) under the name some callers give it. */
    default Modifier2 chain(Object other) {
        return then(other);
    }
}
