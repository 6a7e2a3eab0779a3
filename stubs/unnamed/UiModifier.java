/*
 * Stand-in for Compose's Modifier under the name most screens use; it is a Modifier2, and every
 * modifier object here (the empty ones and each chain) is a UiModifier, so it can be passed under
 * either name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface UiModifier extends Modifier2 {
    @Override
    default UiModifier then(Object other) {
        List<Object> all = new ArrayList<>(elements());
        if (other instanceof Modifier2) {
            all.addAll(((Modifier2) other).elements());
        } else if (other != null) {
            all.add(other);
        }
        return new Chain(all);
    }

    /** A non-empty chain of elements. */
    final class Chain implements up2 {
        private final List<Object> elements;

        public Chain(List<Object> elements) {
            this.elements = Collections.unmodifiableList(elements);
        }

        @Override
        public List<Object> elements() {
            return elements;
        }

        @Override
        public String toString() {
            return "Modifier" + elements;
        }
    }
}
